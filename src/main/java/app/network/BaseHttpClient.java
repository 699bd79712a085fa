/*
 * Reads two untyped fields, context and data, through casts whose target types differ per method,
 * so each caller must pair a constructor with the methods its fields fit, or a ClassCastException
 * follows. OkHttp failures and HTML error pages become a message and a code. notifyError posts
 * these to data as an Executor, but only when context holds a ResultCallback. build makes a Glide
 * loader for files and Uris, and wrapMenuItem caches menu wrappers. computeStartOffset and
 * countWrappedRows lay out items of getItemSize width in rows.
 */
package app.network;

import app.notifications.TaskRunnable3;

import okhttp3.Response;

import androidx.collection.SimpleArrayMap;

import app.errors.ErrorFactory;

import app.text.StringUtils;

import app.flow.LayoutChangeListener;

import app.ui2.ViewHelper;

import app.typelib.DrawableFactory;


import okhttp3.Callback;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.ModelLoader;

import app.upload.ResultCallback;

import app.dispatch2.TaskDispatchRunnable;

import okhttp3.Call;

import app.file.ContextFileLoader;

import androidx.core.internal.view.SupportMenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import android.content.Context;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

public abstract class BaseHttpClient implements ModelLoaderFactory, Callback {
    /**
     * Read as a String, Context, SparseIntArray or ResultCallback depending on the method; the
     * type-5 constructor branch leaves it null.
     */
    public Object context;
    /**
     * Read as an Executor, Class, int[2] buffer or SimpleArrayMap depending on the method.
     */
    public Object data;

    /**
     * Type 3 gives two SparseIntArray fields for clearCache, type 5 only the int[2] buffer that
     * obtainRange reuses, and any other value the ViewHelper and LayoutChangeListener pair.
     */
    public BaseHttpClient(byte type) {
        switch (type) {
            case 3:
                this.context = new SparseIntArray();
                this.data = new SparseIntArray();
                return;
            case 5:
                this.data = new int[2];
                return;
            default:
                this.context = ViewHelper.wrapInt(1);
                this.data = new LayoutChangeListener();
                return;
        }
    }

    /**
     * Returns false when the trimmed body does not start with "<". Otherwise it treats the body as
     * an HTML page, reports it through notifyError and returns true. bodyText must not be null,
     * since trim is called on it.
     */
    public boolean handleNonJsonResponse(Response response, String bodyText) {
        String trimmedBody = bodyText.trim();
        if (!trimmedBody.startsWith("<")) {
            return false;
        } else {
            // Case-insensitive and dot-matches-newline, so a title written as <TITLE> or spread
            // over lines is still found.
            Matcher titleMatcher = Pattern.compile("(?is)<title\\b[^>]*>(.*?)</title>").matcher(trimmedBody);
            // Drops inner tags, turns whitespace runs into single spaces, then trims: "Bad
            // <b>Gateway</b>\n" becomes "Bad Gateway". A page with no title gives an empty string.
            String pageTitle = titleMatcher.find() ? titleMatcher.group(1).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim() : "";
            // Caps the title at 120 characters to keep the message and the log line short.
            if (pageTitle.length() > 120) {
                pageTitle = pageTitle.substring(0, 120);
            }

            int statusCode = response.code();
            String errorMessage;
            // 413 gets its own upload-size message; every other status goes through
            // ErrorFactory.formatStatus with the code between the two text pieces.
            if (statusCode == 413) {
                errorMessage = "服务器拒绝上传：请求大小超过限制（HTTP 413）";
            } else {
                errorMessage = ErrorFactory.formatStatus(statusCode, "服务器返回错误页面（HTTP ", "）");
            }

            // Only a non-empty title is appended, so a page without one yields the status message
            // alone.
            if (!pageTitle.isEmpty()) {
                errorMessage = ErrorFactory.joinMessage(errorMessage, "：", pageTitle);
            }

            Logger.getLogger("SailboatHttp")
                    .warning(DrawableFactory.buildMessage(statusCode, "non_json_response status=", " path=")
                    .append(response.request().url()).append(" title=").append(pageTitle).toString());
            // Passes the real HTTP status, whereas onFailure passes 0.
            this.notifyError(statusCode, errorMessage);
            return true;
        }
    }

    /**
     * A null context never returns normally: if StringUtils.requireNonNull does not throw, throw
     * null raises a NullPointerException.
     */
    public String getText() {
        String text = (String)this.context;
        if (text == null) {
            StringUtils.requireNonNull("text");
            throw null;
        }

        return text;
    }

    /**
     * Width of item i in row units; with this default, every item in computeStartOffset and
     * countWrappedRows takes one unit.
     */
    public int getItemSize(int i) {
        return 1;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        Class modelClass;
        // Needs context to be a Context and data the model Class. Arguments are evaluated left to
        // right, so modelClass is assigned in the first build call before the Uri build and the
        // last argument read it.
        return new ContextFileLoader((Context)this.context,
                multiModelLoaderFactory.build(File.class, modelClass = (Class)this.data),
                multiModelLoaderFactory.build(Uri.class, modelClass),
                modelClass);
    }

    @Override
    public void teardown() {
        // Nothing to release: the loaders built above belong to the registry that made them.
    }

    /**
     * Works only when context is a SparseIntArray, as the type-3 constructor sets it.
     */
    public void clearCache() {
        ((SparseIntArray)this.context).clear();
    }

    /**
     * Does nothing when context is null. Otherwise it runs a TaskDispatchRunnable holding this
     * client and session on the Executor in data, so delivery happens on whatever thread that
     * executor uses.
     */
    public void dispatchResult(Object session) {
        if ((ResultCallback) this.context != null) {
            ((Executor)this.data).execute(new TaskDispatchRunnable(this, session, (byte)20));
        }
    }

    /**
     * Returns the offset within its row at which item i starts, for rows j units wide; an item
     * exactly j wide always starts at 0. The loop replays items 0 to i-1: a row filled exactly
     * restarts at 0, and an overflowing item opens a new row with its own width as the offset.
     * Example, width-1 items, j = 3, i = 4: totals run 1, 2, 0, 1, and 1 + 1 fits, so the result
     * is 1.
     */
    public int computeStartOffset(int i, int j) {
        int itemsAtPos = this.getItemSize(i);
        if (itemsAtPos != j) {
            int k = 0;

            int startPos;
            for(startPos = 0; k < i; ++k) {
                int size = this.getItemSize(k);
                startPos += size;
                if (startPos == j) {
                    startPos = 0;
                } else if (startPos > j) {
                    startPos = size;
                }
            }

            if (itemsAtPos + startPos <= j) {
                return startPos;
            }
        }

        return 0;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // A transport failure has no HTTP status, so the code passed is 0.
        this.notifyError(0, getNetworkErrorMessage(iOException));
    }

    public static String getNetworkErrorMessage(IOException iOException) {
        String message = iOException.getMessage();
        // SocketTimeoutException is tested before InterruptedIOException because it is a subclass;
        // in the other order, every timeout would get the interrupted text.
        if (iOException instanceof SocketTimeoutException) {
            // Searches the message, case-sensitively, for "connect", then "read", then "write",
            // and the first hit picks the text. "connect timed out" selects the connection-timeout
            // text, while a null message or one with none of the three gets the general timeout
            // text.
            if (message != null) {
                if (message.contains("connect")) {
                    return "连接服务器超时,请检查网络";
                }

                if (message.contains("read")) {
                    return "服务器响应超时,请稍后重试";
                }

                if (message.contains("write")) {
                    return "上传超时,请检查网络";
                }
            }

            return "网络超时,请稍后重试";
        } else if (iOException instanceof UnknownHostException) {
            return "服务器无法正常被解析,请检查网络";
        } else if (iOException instanceof ConnectException) {
            return "无法连接服务器";
        } else if (iOException instanceof SSLException) {
            return "网络环境异常";
        } else {
            // Any other IOException gets the generic connection-failure text.
            return iOException instanceof InterruptedIOException ? "请求服务器超时,请稍后重试" : "网络连接失败";
        }
    }

    /**
     * Returns null when either index is negative or both are equal. Otherwise it fills and returns
     * the same int[2] held in data, so each call overwrites what earlier calls returned. (2, 5)
     * gives [2, 5]; (3, 3) gives null.
     */
    public int[] obtainRange(int i, int i1) {
        if (i >= 0 && i1 >= 0 && i != i1) {
            int[] range = (int[])this.data;
            range[0] = i;
            range[1] = i1;
            return range;
        } else {
            return null;
        }
    }

    /**
     * Returns items that are not a SupportMenuItem unchanged. Others are wrapped once with context
     * as a Context, and the wrapper is kept in data's map, so the same item always gets the same
     * wrapper.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem)menuItem;
            // The Context-only constructor leaves data null, so the map is made on first use.
            if ((SimpleArrayMap)this.data == null) {
                this.data = new SimpleArrayMap(0);
            }

            MenuItem wrapped = (MenuItem)((SimpleArrayMap)this.data).get(supportItem);
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS((Context)this.context, supportItem);
                ((SimpleArrayMap)this.data).put(supportItem, wrapped);
            }

            return wrapped;
        } else {
            return menuItem;
        }
    }

    /**
     * Returns the zero-based row of item i for rows j units wide, wrapping as computeStartOffset
     * does; a last row is added if item i does not fit after the loop. Example, width-1 items, j =
     * 3, i = 4: the loop fills one row and leaves 1 unit, and 1 + 1 fits, so the result is 1.
     */
    public int countWrappedRows(int i, int j) {
        int itemSize = this.getItemSize(i);
        int k = 0;
        int rowNumber = 0;
        for (int l = 0; l < i; ++l) {
            int currentRowWidth = this.getItemSize(l);
            k += currentRowWidth;
            if (k == j) {
                ++rowNumber;
                k = 0;
            } else if (k > j) {
                ++rowNumber;
                k = currentRowWidth;
            }
        }
        return (k + itemSize > j) ? rowNumber + 1 : rowNumber;
    }

    /**
     * Same guard and executor as dispatchResult: with a null context the error is dropped.
     */
    public void notifyError(final int n, final String str) {
        if ((ResultCallback) this.context != null) {
            ((Executor)this.data).execute(new TaskRunnable3(this, str, n, (byte)10));
        }
    }

    // following(current) and preceding(current) of Compose's AccessibilityIterators
    // TextSegmentIterator, whose AbstractTextSegmentIterator (lateinit text, the shared int[2] of
    // obtainRange) R8 merged into this class. No class here is a text segment iterator, so, as on
    // the device, a call fails the way an unimplemented abstract method does.
    public int[] getRowSpans(int i) { throw new AbstractMethodError("following"); }

    public int[] getRowOffsets(int i) { throw new AbstractMethodError("preceding"); }
    public BaseHttpClient(Context context) {
        this.context = context;
    }

    /**
     * Sets both fields, as build, dispatchResult and notifyError need.
     */
    public BaseHttpClient(Object context, Object data) {
        this.context = context;
        this.data = data;
    }
}
