package net.beltatec.di

import degtechlib.viewmodel.PrivacyViewModel
import net.beltatec.api.ServerEnvMgr

/** The links of the server environment in use. */
class MyPrivacyViewModel : PrivacyViewModel(ServerEnvMgr.currentEnv.privacyPolicy, ServerEnvMgr.currentEnv.userAgreement)
