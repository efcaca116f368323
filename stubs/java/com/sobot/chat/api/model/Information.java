// Stand-in for the Sobot customer-service SDK's Information (com.sobot.chat, not served by any registry).
package com.sobot.chat.api.model;

/** The settings a customer-service chat is opened with. */
public class Information {
    private String appKey;
    private boolean showCloseBtn;
    private boolean useVoice;
    private boolean canBackWithNotEvaluation;

    public String getApp_key() {
        return appKey;
    }

    public void setApp_key(String appKey) {
        this.appKey = appKey;
    }

    public void setShowCloseBtn(boolean show) {
        this.showCloseBtn = show;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setCanBackWithNotEvaluation(boolean canBack) {
        this.canBackWithNotEvaluation = canBack;
    }
}
