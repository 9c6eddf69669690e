package org.obvivex.sysutillib.io;

/** Where a template's files are read from: the app's assets or a folder on the device. */
public enum FileLocation { ASSERT, SDCARD }
