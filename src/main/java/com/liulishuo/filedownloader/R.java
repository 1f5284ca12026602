package com.liulishuo.filedownloader;

public final class R {

    public static final class string {
        public static final int Ⴌ = 2131689610;
        public static final int დ = 2131689611;

        private string() {
        }
    }
}
