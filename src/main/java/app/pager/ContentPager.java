package app.pager;

public class ContentPager {
}
