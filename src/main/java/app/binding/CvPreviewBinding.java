/*
 * Binds the 22 child views of the preview_cv_activity layout to typed final fields, with the root
 * held as a FrameLayout. Views arrive by one of two routes: the inflate overloads create the tree
 * and then call bind, or a caller passes an existing tree to bind directly. bind checks each id in
 * turn and either builds the binding through the private constructor or throws on the first absent
 * id, so a returned binding never has an unset field. The numbered fields come in five parallel
 * sets, one answer, one question and one container for each number from 1 to 5.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import misaza.id.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code preview_cv_activity} layout.
 */
public final class CvPreviewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    /**
     * answer1 to answer5 are filled from jawaban1 to jawaban5; the digit in each field name equals
     * the digit in its id.
     */
    @NonNull
    public final android.widget.EditText answer1;
    @NonNull
    public final android.widget.EditText answer2;
    @NonNull
    public final android.widget.EditText answer3;
    @NonNull
    public final android.widget.EditText answer4;
    @NonNull
    public final android.widget.EditText answer5;
    @NonNull
    public final android.widget.ScrollView sendCvScrollView;
    @NonNull
    public final android.widget.LinearLayout viewCvButton;
    @NonNull
    public final android.widget.RelativeLayout mainContainer;
    /**
     * question fields come from pertanyaan_N_cv, while the matching containers below come from
     * pertanyan_N_container, one letter shorter in the prefix; the layout must carry each id
     * exactly as bind spells it.
     */
    @NonNull
    public final android.widget.TextView question1;
    @NonNull
    public final android.widget.TextView question2;
    @NonNull
    public final android.widget.TextView question3;
    @NonNull
    public final android.widget.TextView question4;
    @NonNull
    public final android.widget.TextView question5;
    @NonNull
    public final android.widget.LinearLayout question1Container;
    @NonNull
    public final android.widget.LinearLayout question2Container;
    @NonNull
    public final android.widget.LinearLayout question3Container;
    @NonNull
    public final android.widget.LinearLayout question4Container;
    @NonNull
    public final android.widget.LinearLayout question5Container;
    /**
     * acceptCvButton and rejectCvButton, like viewCvButton, are LinearLayout views, bound from
     * terima_cv, tolak_cv and lihat_cv_taaruf respectively.
     */
    @NonNull
    public final android.widget.LinearLayout acceptCvButton;
    @NonNull
    public final android.widget.LinearLayout rejectCvButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView editAnswerInfo;

    /**
     * Stores its 22 view arguments and the root without checking them, relying on bind to have
     * done so. The numbered answer and question parameters come in runs of five of one type, so an
     * off-by-one in the argument list compiles cleanly yet, for example, leaves question2 pointing
     * at the view from pertanyaan_3_cv.
     */
    private CvPreviewBinding(
            @NonNull android.widget.FrameLayout rootView,
            @NonNull android.widget.EditText answer1,
            @NonNull android.widget.EditText answer2,
            @NonNull android.widget.EditText answer3,
            @NonNull android.widget.EditText answer4,
            @NonNull android.widget.EditText answer5,
            @NonNull android.widget.ScrollView sendCvScrollView,
            @NonNull android.widget.LinearLayout viewCvButton,
            @NonNull android.widget.RelativeLayout mainContainer,
            @NonNull android.widget.TextView question1,
            @NonNull android.widget.TextView question2,
            @NonNull android.widget.TextView question3,
            @NonNull android.widget.TextView question4,
            @NonNull android.widget.TextView question5,
            @NonNull android.widget.LinearLayout question1Container,
            @NonNull android.widget.LinearLayout question2Container,
            @NonNull android.widget.LinearLayout question3Container,
            @NonNull android.widget.LinearLayout question4Container,
            @NonNull android.widget.LinearLayout question5Container,
            @NonNull android.widget.LinearLayout acceptCvButton,
            @NonNull android.widget.LinearLayout rejectCvButton,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull android.widget.TextView editAnswerInfo) {
        this.rootView = rootView;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.answer5 = answer5;
        this.sendCvScrollView = sendCvScrollView;
        this.viewCvButton = viewCvButton;
        this.mainContainer = mainContainer;
        this.question1 = question1;
        this.question2 = question2;
        this.question3 = question3;
        this.question4 = question4;
        this.question5 = question5;
        this.question1Container = question1Container;
        this.question2Container = question2Container;
        this.question3Container = question3Container;
        this.question4Container = question4Container;
        this.question5Container = question5Container;
        this.acceptCvButton = acceptCvButton;
        this.rejectCvButton = rejectCvButton;
        this.toolbar = toolbar;
        this.editAnswerInfo = editAnswerInfo;
    }

    /**
     * Gives back the FrameLayout that bind received, the same object the fields were searched
     * under.
     */
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for an unparented, unattached tree: with a null parent the inflater does not turn
     * the root's layout attributes into layout parameters.
     */
    @NonNull
    public static CvPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; attaching happens through addView only when
     * attachToParent is true, which then needs a non-null parent. A non-null parent with false
     * still gives the root layout parameters of the parent's type without adding it.
     */
    @NonNull
    public static CvPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preview_cv_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a FrameLayout with all 22 ids somewhere below it; a missing id
     * throws NullPointerException, while a root or child of another class throws
     * ClassCastException.
     */
    @NonNull
    public static CvPreviewBinding bind(@NonNull View rootView) {
        // Tracks the id under search so the throw after the loop can name it; the last value
        // written is the one whose lookup came back null.
        int id;
        // Single-pass block: break leaves it for the throw, return leaves the method.
        do {
            // Answers are looked up first, then the scroll view and other single views, then
            // questions 1 to 5 and containers 1 to 5, ending with tv_edit_jawaban_info; this
            // alphabetical order by id name decides which id is reported when more than one is
            // missing. For example, with both jawaban3 and tolak_cv absent, only jawaban3 appears
            // in the message.
            id = R.id.jawaban1;
            android.widget.EditText answer1 = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
            if (answer1 == null) break;
            id = R.id.jawaban2;
            android.widget.EditText answer2 = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
            if (answer2 == null) break;
            id = R.id.jawaban3;
            android.widget.EditText answer3 = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
            if (answer3 == null) break;
            id = R.id.jawaban4;
            android.widget.EditText answer4 = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
            if (answer4 == null) break;
            id = R.id.jawaban5;
            android.widget.EditText answer5 = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
            if (answer5 == null) break;
            id = R.id.kirim_cv_scrollview;
            android.widget.ScrollView sendCvScrollView = (android.widget.ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (sendCvScrollView == null) break;
            id = R.id.lihat_cv_taaruf;
            android.widget.LinearLayout viewCvButton = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewCvButton == null) break;
            id = R.id.main_container;
            android.widget.RelativeLayout mainContainer = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) break;
            id = R.id.pertanyaan_1_cv;
            android.widget.TextView question1 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (question1 == null) break;
            id = R.id.pertanyaan_2_cv;
            android.widget.TextView question2 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (question2 == null) break;
            id = R.id.pertanyaan_3_cv;
            android.widget.TextView question3 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (question3 == null) break;
            id = R.id.pertanyaan_4_cv;
            android.widget.TextView question4 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (question4 == null) break;
            id = R.id.pertanyaan_5_cv;
            android.widget.TextView question5 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (question5 == null) break;
            // With pertanyaan_3_cv present but pertanyan_3_container absent, the loop breaks at
            // the third container lookup and the message ends in id/pertanyan_3_container.
            id = R.id.pertanyan_1_container;
            android.widget.LinearLayout question1Container = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (question1Container == null) break;
            id = R.id.pertanyan_2_container;
            android.widget.LinearLayout question2Container = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (question2Container == null) break;
            id = R.id.pertanyan_3_container;
            android.widget.LinearLayout question3Container = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (question3Container == null) break;
            id = R.id.pertanyan_4_container;
            android.widget.LinearLayout question4Container = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (question4Container == null) break;
            id = R.id.pertanyan_5_container;
            android.widget.LinearLayout question5Container = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (question5Container == null) break;
            id = R.id.terima_cv;
            android.widget.LinearLayout acceptCvButton = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (acceptCvButton == null) break;
            id = R.id.tolak_cv;
            android.widget.LinearLayout rejectCvButton = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rejectCvButton == null) break;
            id = R.id.toolbar_preview_cv;
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break;
            id = R.id.tv_edit_jawaban_info;
            android.widget.TextView editAnswerInfo = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (editAnswerInfo == null) break;
            // Built only after every lookup succeeded; the cast of rootView to FrameLayout happens
            // here, after all 22 searches.
            return new CvPreviewBinding(
                    (android.widget.FrameLayout) rootView,
                    answer1,
                    answer2,
                    answer3,
                    answer4,
                    answer5,
                    sendCvScrollView,
                    viewCvButton,
                    mainContainer,
                    question1,
                    question2,
                    question3,
                    question4,
                    question5,
                    question1Container,
                    question2Container,
                    question3Container,
                    question4Container,
                    question5Container,
                    acceptCvButton,
                    rejectCvButton,
                    toolbar,
                    editAnswerInfo);
        } while (false);
        // Any break lands here; getResourceName gives the full package:type/entry name of the
        // failing id, and throwing keeps a caller from ever holding a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
