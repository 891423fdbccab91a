/*
 * Gives typed, final access to the views of the preview_artikel_activity layout so callers never
 * search by id themselves. Both inflate overloads build the tree and pass its root to bind, which
 * looks up all 28 child views one after another and hands them, with the root cast to
 * CoordinatorLayout, to the private constructor. bind returns only when every lookup succeeds; the
 * first id that finds nothing ends the search and is named in a NullPointerException. After
 * construction the binding holds the very view objects that sit in the hierarchy and never
 * reassigns them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import misaza.id.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code preview_artikel_activity} layout.
 */
public final class ArticlePreviewBinding {
    /**
     * Kept private and reachable only through getRoot; it is the exact view passed to bind, so it
     * is the top of the tree every public field below was found in.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Every public field is final and set once by the constructor, so it keeps referring to the
     * view found during bind for the binding's whole life; callers change a view's state through
     * it, never which view it points to.
     */
    @NonNull
    public final FrameLayout articleLoading;
    @NonNull
    public final AppBarLayout articleToolbar;
    @NonNull
    public final TextView author;
    /**
     * Filled from the avi id; field and id names differ here and for several other fields, for
     * example viewCount comes from dilihat and articleTitle from judul_artikel, so go by the id
     * used in bind rather than the field name when changing the layout.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final TextView counterBiasa;
    @NonNull
    public final TextView counterInspirasi;
    @NonNull
    public final TextView counterSedih;
    @NonNull
    public final TextView counterSemangat;
    @NonNull
    public final TextView counterSuka;
    @NonNull
    public final TextView createdAt;
    @NonNull
    public final LinearLayout ctBiasa;
    @NonNull
    public final LinearLayout ctInspirasi;
    @NonNull
    public final LinearLayout ctSedih;
    /**
     * Filled from the id spelled ct_semangant, unlike its neighbours ct_biasa through ct_suka;
     * bind and the layout must keep that same spelling or bind stops at this lookup.
     */
    @NonNull
    public final LinearLayout ctSemangat;
    @NonNull
    public final LinearLayout ctSuka;
    @NonNull
    public final TextView viewCount;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final LinearLayout emojiContainer;
    @NonNull
    public final TextView articleTitle;
    @NonNull
    public final LinearLayout commentContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final ImageView sendMessageButton;
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView timeRead;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    /**
     * Only stores references and performs no checks of its own, since bind has already rejected
     * every null. Parameters are positional and many share a type, such as ten TextView values and
     * nine LinearLayout values, so swapping two of them still compiles but binds a field to the
     * wrong view.
     */
    private ArticlePreviewBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout articleLoading,
            @NonNull AppBarLayout articleToolbar,
            @NonNull TextView author,
            @NonNull AVLoadingIndicatorView loadingIndicator,
            @NonNull TextView counterBiasa,
            @NonNull TextView counterInspirasi,
            @NonNull TextView counterSedih,
            @NonNull TextView counterSemangat,
            @NonNull TextView counterSuka,
            @NonNull TextView createdAt,
            @NonNull LinearLayout ctBiasa,
            @NonNull LinearLayout ctInspirasi,
            @NonNull LinearLayout ctSedih,
            @NonNull LinearLayout ctSemangat,
            @NonNull LinearLayout ctSuka,
            @NonNull TextView viewCount,
            @NonNull EditText messageInput,
            @NonNull LinearLayout emojiContainer,
            @NonNull TextView articleTitle,
            @NonNull LinearLayout commentContainer,
            @NonNull LinearLayout contentContainer,
            @NonNull RecyclerView commentList,
            @NonNull ImageView sendMessageButton,
            SwipeRefreshLayout swipeRefresh,
            @NonNull TextView timeRead,
            @NonNull LinearLayout titleContainer,
            @NonNull Toolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.articleLoading = articleLoading;
        this.articleToolbar = articleToolbar;
        this.author = author;
        this.loadingIndicator = loadingIndicator;
        this.counterBiasa = counterBiasa;
        this.counterInspirasi = counterInspirasi;
        this.counterSedih = counterSedih;
        this.counterSemangat = counterSemangat;
        this.counterSuka = counterSuka;
        this.createdAt = createdAt;
        this.ctBiasa = ctBiasa;
        this.ctInspirasi = ctInspirasi;
        this.ctSedih = ctSedih;
        this.ctSemangat = ctSemangat;
        this.ctSuka = ctSuka;
        this.viewCount = viewCount;
        this.messageInput = messageInput;
        this.emojiContainer = emojiContainer;
        this.articleTitle = articleTitle;
        this.commentContainer = commentContainer;
        this.contentContainer = contentContainer;
        this.commentList = commentList;
        this.sendMessageButton = sendMessageButton;
        this.swipeRefresh = swipeRefresh;
        this.timeRead = timeRead;
        this.titleContainer = titleContainer;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Returns the view bind was given, already typed as CoordinatorLayout so callers need no cast
     * of their own.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflater builds no layout parameters from a parent
     * and the returned tree is not attached anywhere.
     */
    @NonNull
    public static ArticlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses false for attaching and adds the root afterwards by hand; passing
     * parent still lets the inflater generate layout parameters that fit the parent's class. When
     * attachToParent is true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static ArticlePreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preview_artikel_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when an id is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all 28 ids, not only a tree from inflate; the argument
     * itself is cast to CoordinatorLayout at the end, so a root of another class throws
     * ClassCastException even after every child is found.
     */
    @NonNull
    public static ArticlePreviewBinding bind(@NonNull View rootView) {
        // Written before each search so that, when a search finds nothing and the loop is left, it
        // still holds the id that failed for the message below.
        int id;
        // The body runs once; the loop exists so that each break jumps straight to the throw,
        // while the return inside is the only normal way out.
        do {
            // Ids are searched in alphabetical order of their names, from article_loading to
            // webview_article, so when several are missing only the first in that order is
            // reported and correcting it may expose the next.
            id = R.id.article_loading;
            // Each lookup searches the views under rootView for the id; the cast then throws
            // ClassCastException if the view carrying that id is of another class, before any null
            // check runs.
            FrameLayout articleLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (articleLoading == null) break;
            id = R.id.article_toolbar;
            AppBarLayout articleToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (articleToolbar == null) break;
            id = R.id.author;
            TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (author == null) break;
            id = R.id.avi;
            AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) break;
            id = R.id.counter_biasa;
            TextView counterBiasa = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterBiasa == null) break;
            id = R.id.counter_inspirasi;
            TextView counterInspirasi = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterInspirasi == null) break;
            id = R.id.counter_sedih;
            TextView counterSedih = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterSedih == null) break;
            id = R.id.counter_semangat;
            TextView counterSemangat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterSemangat == null) break;
            id = R.id.counter_suka;
            TextView counterSuka = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterSuka == null) break;
            id = R.id.created_at;
            TextView createdAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createdAt == null) break;
            id = R.id.ct_biasa;
            LinearLayout ctBiasa = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctBiasa == null) break;
            id = R.id.ct_inspirasi;
            LinearLayout ctInspirasi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctInspirasi == null) break;
            id = R.id.ct_sedih;
            LinearLayout ctSedih = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctSedih == null) break;
            id = R.id.ct_semangant;
            LinearLayout ctSemangat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctSemangat == null) break;
            id = R.id.ct_suka;
            LinearLayout ctSuka = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctSuka == null) break;
            id = R.id.dilihat;
            TextView viewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewCount == null) break;
            id = R.id.edit_text_message_artikel;
            EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) break;
            id = R.id.emoji_container;
            LinearLayout emojiContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emojiContainer == null) break;
            id = R.id.judul_artikel;
            TextView articleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (articleTitle == null) break;
            id = R.id.komentar_container;
            LinearLayout commentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) break;
            id = R.id.konten_container;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break;
            id = R.id.recycler_view_komentar;
            RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) break;
            id = R.id.send_message_artikel;
            ImageView sendMessageButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sendMessageButton == null) break;
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break;
            id = R.id.time_read;
            TextView timeRead = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeRead == null) break;
            id = R.id.title_container;
            LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) break;
            id = R.id.toolbar_preview_artikel;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break;
            id = R.id.webview_article;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break;
            // Reached only after all 28 lookups returned non-null; the arguments follow the
            // constructor's parameter order exactly, root first.
            return new ArticlePreviewBinding(
                    (CoordinatorLayout) rootView,
                    articleLoading,
                    articleToolbar,
                    author,
                    loadingIndicator,
                    counterBiasa,
                    counterInspirasi,
                    counterSedih,
                    counterSemangat,
                    counterSuka,
                    createdAt,
                    ctBiasa,
                    ctInspirasi,
                    ctSedih,
                    ctSemangat,
                    ctSuka,
                    viewCount,
                    messageInput,
                    emojiContainer,
                    articleTitle,
                    commentContainer,
                    contentContainer,
                    commentList,
                    sendMessageButton,
                    swipeRefresh,
                    timeRead,
                    titleContainer,
                    toolbar,
                    webView);
        } while (false);
        // Reached from any break; getResourceName expands the failing id into its full resource
        // name, so a missing author view gives a message ending in id/author. Throwing here means
        // a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
