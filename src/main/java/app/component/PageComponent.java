package app.component;

/**
 * The type of RankingPageView.pageComponent. Nothing in the app sets or reads that field, so the
 * class holds no members.
 */
public final class PageComponent {
}
