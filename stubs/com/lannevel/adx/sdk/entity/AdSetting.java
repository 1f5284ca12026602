package com.lannevel.adx.sdk.entity;

/**
 * Stand-in for the adx SDK's setting tree (an ad service, not rebuilt here); only the splash
 * waterfall entry is used.
 */
public final class AdSetting {

    public static final class Data {

        public static final class As {

            public static final class Wf {

                /**
                 * One splash waterfall entry: the source name, its unit id, position, valid time
                 * and cpm.
                 */
                public static final class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    public So(String id, String si, int pos, long vt, String cpm) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}
