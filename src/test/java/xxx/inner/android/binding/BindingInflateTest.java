package xxx.inner.android.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.inner.android.R;

/** The data-binding layouts carry the tags and ids their binding classes look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, null, null, false);
        }
    }

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void suggestionAndComplainLayoutsBindTheirViews() {
        View root = inflate(R.layout.user_acti_suggestion_submit);
        SuggestionEditBinding suggestion = new SuggestionEditBinding(null, root);
        assertSame(root.findViewById(R.id.editing_submit_tv), suggestion.editingSubmitText);
        assertSame(root.findViewById(R.id.suggestion_selected_img_sdv), suggestion.suggestionImage);
        assertSame(suggestion, DataBindingUtil.getBinding(root));

        View report = inflate(R.layout.user_acti_complain_report);
        EditInfoBinding complain = new EditInfoBinding(null, report);
        assertEquals(6, countNonNull(complain.aboutTitleText, complain.submitText, complain.infoEditText,
                complain.reportImage, complain.backButton, complain.divider));
        assertSame(complain, DataBindingUtil.getBinding(report));
    }

    private static int countNonNull(Object... views) {
        int n = 0;
        for (Object v : views) {
            if (v != null) n++;
        }
        return n;
    }
}
