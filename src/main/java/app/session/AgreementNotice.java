package app.session;

/**
 * 用户协议公告：是否启用、版本、标题、摘要、生效时间、是否需要重新同意、详情链接
 */
public final class AgreementNotice {
    public final boolean enabled;
    public final String version;
    public final String title;
    public final String summary;
    public final String effectiveAt;
    public final boolean requireConsent;
    public final String url;

    public AgreementNotice(boolean enabled, String version, String title, String summary, String effectiveAt,
                           boolean requireConsent, String url) {
        this.enabled = enabled;
        this.version = version;
        this.title = title;
        this.summary = summary;
        this.effectiveAt = effectiveAt;
        this.requireConsent = requireConsent;
        this.url = url;
    }
}
