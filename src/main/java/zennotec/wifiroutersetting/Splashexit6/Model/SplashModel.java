package zennotec.wifiroutersetting.Splashexit6.Model;

/**
 * One promoted app: the name shown in its row and the URL of its icon.
 */
public class SplashModel {
    private final String appName;
    private final String appUrl;

    public SplashModel(String appName, String appUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
