// Stand-in for the virtual-app engine (not served): the clones' data folders under the host's files dir.
package com.lody.virtual.os;

import com.lody.virtual.client.core.VirtualCore;

import java.io.File;

public class VEnvironment {
    public static File getDataUserPackageDirectory(int userId, String pkg) {
        File dir = new File(VirtualCore.get().getContext().getFilesDir(), "virtual/data/user/" + userId + "/" + pkg);
        dir.mkdirs();
        return dir;
    }
}
