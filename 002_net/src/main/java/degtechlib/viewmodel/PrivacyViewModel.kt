package degtechlib.viewmodel

import androidx.lifecycle.ViewModel

/** The privacy-policy and user-agreement links that a PrivacyView shows. */
open class PrivacyViewModel(val privacyPolicyUrl: String, val userAgreementUrl: String) : ViewModel()
