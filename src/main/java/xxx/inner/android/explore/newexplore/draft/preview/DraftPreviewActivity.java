/*
 * Hosts the draft preview flow for one draft code and returns to the caller when done. Depending
 * on an intent flag, it opens either an existing preview fragment or a rich-text editor. When the
 * editor reports completion, the text and image URLs are uploaded and the editor is replaced by a
 * success page. Every fragment is added into the content container under a back-stack entry, and
 * the activity finishes on back or when the editor backs out. Companion.startActivity builds the
 * launching intent with the two extras read in onCreate.
 */
package xxx.inner.android.explore.newexplore.draft.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.inner.android.R;
import xxx.inner.android.common.RichTextView;
import xxx.inner.android.common.CommonNavigation;
import app.inner.android.ApiErrorConsumer;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.work.article.ArticleBodyEditFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class DraftPreviewActivity extends app.inner.android.BaseActivity implements xxx.inner.android.work.article.ArticleBodyEditFragment.Communicator {
    private java.lang.String draftCode = "";
    private HashMap cache;
    public static final xxx.inner.android.explore.newexplore.draft.preview.DraftPreviewActivity.Companion Companion = new Companion();
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra("intentDraftCode");
        // A missing code extra becomes the empty string, so draftCode is never null when handed to
        // fragments or the upload call.
        draftCode = stringExtra == null ? "" : stringExtra;
        if (getIntent().getBooleanExtra("intentDraftHasPreview", false)) {
            // Both branches use the editor's class name as the back-stack entry name.
            // doneArticleBodyEdit pops by that name, so the names must stay in step with it.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DraftPreviewFragment.Companion.newInstance(draftCode))
                    .addToBackStack(ArticleBodyEditFragment.class.getSimpleName()).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content,
                    ArticleBodyEditFragment.Companion.newInstance("",
                    getString(R.string.draft_create_preview_tips), true,
                    "\u4e0a\u4f20\u7a3f\u4ef6\u9884\u89c8\u4ef6"))
                    .addToBackStack(ArticleBodyEditFragment.class.getSimpleName()).commit();
        }
    }
    
    @java.lang.Override()
    public void doneArticleBodyEdit(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.common.RichTextView.RichText richText) {
        Activity activity = this;
        xxx.inner.android.common.KeyboardHelper.INSTANCE.hide(activity);
        List<String> imgContentList = new ArrayList<>();
        // Only each image's URL is sent. Gson serializes the list as a JSON array of strings, so
        // two images give a two-element array and none gives "[]".
        for (RichTextView.Image image : richText.getImages()) {
            imgContentList.add(image.getUrl());
        }
        ApiRxRequests server = ApiNetServer.INSTANCE.getRxRequests();
        String cleanCp = richText.getCleanCp();
        String imgContentJson = new Gson().toJson(imgContentList);
        // After upload, leave the editor and show the success page
        ApiResponseProcessor.apiResponseCommonProcessing(server.uploadDraftPreview(draftCode, cleanCp, imgContentJson), activity).subscribe(new Consumer() {
            @Override
            public final void accept(Object result) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the named entry and everything above it
                // are removed before the success page is added on top.
                DraftPreviewActivity.this.getSupportFragmentManager()
                        .popBackStack(ArticleBodyEditFragment.class.getSimpleName(), 1);
                DraftPreviewActivity.this.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new DraftPreviewSuccessFragment())
                        .addToBackStack(DraftPreviewSuccessFragment.class.getSimpleName()).commit();
            }
        }, new ApiErrorConsumer());
    }
    
    @java.lang.Override()
    public void backArticleState() {
        // Leaving the editor finishes the whole activity rather than popping back to an earlier
        // fragment.
        finish();
    }
    
    @java.lang.Override()
    protected void onBackPressedEvent() {
        finish();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap map = cache;
        if (map != null) {
            map.clear();
        }
    }
    
    @java.lang.Override()
    public View _$_findCachedViewById(int i) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        View view = (View) cache.get(i);
        if (view == null) {
            view = findViewById(i);
            cache.put(i, view);
        }
        return view;
    }
    
    public DraftPreviewActivity() {
        super();
    }
    
    public static final class Companion {
        
        public final void startActivity(@org.jetbrains.annotations.NotNull()
        android.app.Activity context, @org.jetbrains.annotations.NotNull()
        java.lang.String code, boolean hasPreview) {
            Intent intent = new Intent(context, DraftPreviewActivity.class);
            intent.putExtra("intentDraftCode", code);
            intent.putExtra("intentDraftHasPreview", hasPreview);
            // Uses request code 0. The shown code sets a result only in the success fragment
            // (RESULT_OK), so other exits return the default cancelled result.
            context.startActivityForResult(intent, 0);
        }
        
        private Companion() {
            super();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
