package app.media.data;

import app.discussion.image.ImageCell;

import java.util.List;

/**
 * Mutable state shared between a view and the listeners built for it. Each user fills the fields
 * it needs and reads them back with a cast; for an image grid, owner is the layout, rows the row
 * views, cells the image cells and urls, transitionNames and categories their data.
 */
public final class Disposable {
    public Object owner;
    public Object view;
    public Object layout;
    public Object container;
    public Object rows;
    public Object cells;
    public Object urls;
    public Object thumbUrls;
    public Object images;
    public Object transitionNames;
    public Object categories;
    public Object dialog;
    public Object category;
    public Object categoryButton;
    public Object contentLayout;
    public Object appMode;
    public Object collectionId;
    public Object selected;
    public Object pending;
    public Object primaryJson;
    public Object fallbackJson;
    public Object extraJson;
    public Object durationMs;
    public Object imageSource;
    public Object imageFormat;
    public Object imageByteSize;
    public Object imageWidth;
    public Object imageHeight;
    public Object rotationDegrees;

    /**
     * Cancels what the cells still load and clears what they show, so an earlier bind cannot
     * fill them later. The cells and rows stay for reuse.
     */
    public void dispose() {
        if (cells instanceof List) {
            for (Object cell : (List) cells) {
                ((ImageCell) cell).unbind();
            }
        }
    }
}
