/*
 * Builds the fixed web addresses for the help, about, advertising, activity-rule and challenge
 * pages by appending paths and query strings to the roots from BaseUrls, and exposes them through
 * the single INSTANCE. Every string is computed once in the static initializer when the class
 * loads. After that, the getters only return the stored strings.
 */
package com.daltatra.library.network;

/**
 * 帮助、关于、挑战等页面地址
 */
public final class HelpUrls {
    public static final HelpUrls INSTANCE = new HelpUrls();
    /**
     * Each of these fields is assigned exactly once in the static block below, so a base URL that
     * changes after class loading is not picked up.
     */
    private static final String helpUrl;
    private static final String helpDetail70Url;
    private static final String aboutUrl;
    private static final String helpDetail63Url;
    private static final String helpDetail71Url;
    /**
     * Built from the same path and query as helpDetail71Url, so the two getters return equal
     * strings; editing one initializer does not change the other.
     */
    private static final String helpDetail71IndexUrl;
    private static final String adUrl;
    private static final String activityRulesUrl;
    private static final String challengeUrl;

    private HelpUrls() {
    }

    public final String getAboutUrl() {
        return aboutUrl;
    }

    public final String getAdUrl() {
        return adUrl;
    }

    public final String getChallengeUrl() {
        return challengeUrl;
    }

    public final String getHelpUrl() {
        return helpUrl;
    }

    public final String getActivityRulesUrl() {
        return activityRulesUrl;
    }

    public final String getHelpDetail71Url() {
        return helpDetail71Url;
    }

    public final String getHelpDetail70Url() {
        return helpDetail70Url;
    }

    public final String getHelpDetail71IndexUrl() {
        return helpDetail71IndexUrl;
    }

    public final String getHelpDetail63Url() {
        return helpDetail63Url;
    }

    static {
        // Most addresses end with hideNavBar=true; adUrl and challengeUrl are built without it.
        helpUrl = BaseUrls.INSTANCE.getBaseUrl() + "/help?hideNavBar=true";
        helpDetail70Url = BaseUrls.INSTANCE.getBaseUrl() + "/helpDetail?id=70&hideNavBar=true";
        // The title parameter is inserted as raw text, while target is percent-encoded (%2F for
        // the slash), so the two parameters are encoded differently.
        aboutUrl = BaseUrls.INSTANCE.getBaseUrl() + "/help?title=关于我们&target=%2Fsettings&hideNavBar=true";
        helpDetail63Url = BaseUrls.INSTANCE.getBaseUrl() + "/helpDetail?id=63&hideNavBar=true";
        helpDetail71Url = BaseUrls.INSTANCE.getBaseUrl() + "/helpDetail?id=71&index=3&hideNavBar=true";
        helpDetail71IndexUrl = BaseUrls.INSTANCE.getBaseUrl() + "/helpDetail?id=71&index=3&hideNavBar=true";
        adUrl = BaseUrls.INSTANCE.getBaseUrl() + "/ad-center";
        activityRulesUrl = BaseUrls.INSTANCE.getBaseUrl() + "/activityRules?hideNavBar=true";
        // Only this address starts from the assets root rather than the base root.
        challengeUrl = BaseUrls.INSTANCE.getAssetsUrl() + "/app/assets/challenge.html";
    }
}
