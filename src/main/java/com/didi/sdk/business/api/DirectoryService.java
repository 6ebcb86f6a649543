package com.didi.sdk.business.api;

import java.io.File;

/** Where the app keeps its files. */
public class DirectoryService {

    private static final DirectoryService INSTANCE = new DirectoryService();

    public static DirectoryService getInstance() {
        return INSTANCE;
    }

    public File getLogDir() {
        // Only builds the path; the directory is not created here.
        return new File(ContextProviderService.getInstance().getAppContext().getFilesDir(), "log");
    }

    /** Logs kept where they can be taken off the device: external files, else internal. */
    public File getExtraLogDir() {
        // Null when shared storage is not available, hence the fallback.
        File external = ContextProviderService.getInstance().getAppContext().getExternalFilesDir(null);
        return external != null ? new File(external, "log") : getLogDir();
    }
}
