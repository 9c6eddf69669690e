package org.obvivex.sysutillib.bitmap.output.save;

import android.os.Environment;

/** The shared folder a saved picture goes to. */
public enum SaveDIR {
    PICTURES(Environment.DIRECTORY_PICTURES);

    public final String dir;

    SaveDIR(String dir) {
        this.dir = dir;
    }
}
