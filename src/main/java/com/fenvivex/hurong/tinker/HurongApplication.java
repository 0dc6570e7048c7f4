/*
 * Hands Tinker's loader its settings at construction; all other behaviour comes from
 * TinkerApplication.
 */
package com.fenvivex.hurong.tinker;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application named in the manifest: Tinker's loader application, which creates
 * base.TinkerApplication (the ApplicationLike that holds the app's own start-up logic).
 */
public class HurongApplication extends TinkerApplication {

    /**
     * Enables every patch type and names the delegate and loader classes by string, so renaming
     * those classes breaks start-up. It passes false for load verification.
     */
    public HurongApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.fenvivex.hurong.base.TinkerApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
