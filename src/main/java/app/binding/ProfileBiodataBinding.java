/*
 * Binds the 19 child views of the profile_biodata layout to typed final fields with a FrameLayout
 * root. inflate builds the tree and passes it to bind, which looks up each id in alphabetical
 * order of id name, stops at the first one that finds nothing, and otherwise calls the private
 * constructor. The constructor's parameters carry different names from the fields they fill, so
 * the link between a looked-up view and its field rests on argument position alone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import misaza.id.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code profile_biodata} layout.
 */
public final class ProfileBiodataBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Most fields reuse their id names in camel case, but addressInput comes from
     * alamat_text_biodata, backButton from back_btn_biodata, saveButton from btn_save_biodata,
     * hobbyInput from hobi_text_biodata and editCvInfo from tv_edit_cv_info.
     */
    @NonNull
    public final Spinner agamaBiodata;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText bioTextBiodata;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView dateTextBiodata;
    public final EditText hobbyInput;
    @NonNull
    public final Spinner jeniskelaminBiodata;
    @NonNull
    public final Spinner kabkotaBiodata;
    @NonNull
    public final EditText kesiapanTextBiodata;
    @NonNull
    public final EditText namaTextBiodata;
    @NonNull
    public final ScrollView scrollContainerBiodata;
    @NonNull
    public final Spinner statusBiodata;
    @NonNull
    public final Spinner sukuBiodata;
    @NonNull
    public final Spinner targetBiodata;
    @NonNull
    public final TextView textLeft;
    @NonNull
    public final TextView textName;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView editCvInfo;

    /**
     * Parameter names do not match the fields: religionSpinner fills agamaBiodata, genderSpinner
     * fills jeniskelaminBiodata, citySpinner fills kabkotaBiodata, and so on. Six parameters are
     * Spinner, so reordering them in bind's call still compiles yet puts, for example, the view
     * from status_biodata into sukuBiodata.
     */
    private ProfileBiodataBinding(
            @NonNull FrameLayout rootView,
            @NonNull Spinner religionSpinner,
            @NonNull EditText addressInput,
            @NonNull ImageButton backButton,
            @NonNull EditText bioInput,
            @NonNull TextView saveButton,
            @NonNull TextView dateText,
            @NonNull EditText hobbyInput,
            @NonNull Spinner genderSpinner,
            @NonNull Spinner citySpinner,
            @NonNull EditText readinessInput,
            @NonNull EditText nameInput,
            @NonNull ScrollView scrollContainer,
            @NonNull Spinner statusSpinner,
            @NonNull Spinner ethnicitySpinner,
            @NonNull Spinner targetSpinner,
            @NonNull TextView textLeft,
            @NonNull TextView textName,
            @NonNull Toolbar toolbar,
            @NonNull TextView editCvInfo) {
        this.rootView = rootView;
        this.agamaBiodata = religionSpinner;
        this.addressInput = addressInput;
        this.backButton = backButton;
        this.bioTextBiodata = bioInput;
        this.saveButton = saveButton;
        this.dateTextBiodata = dateText;
        this.hobbyInput = hobbyInput;
        this.jeniskelaminBiodata = genderSpinner;
        this.kabkotaBiodata = citySpinner;
        this.kesiapanTextBiodata = readinessInput;
        this.namaTextBiodata = nameInput;
        this.scrollContainerBiodata = scrollContainer;
        this.statusBiodata = statusSpinner;
        this.sukuBiodata = ethnicitySpinner;
        this.targetBiodata = targetSpinner;
        this.textLeft = textLeft;
        this.textName = textName;
        this.toolbar = toolbar;
        this.editCvInfo = editCvInfo;
    }

    /**
     * Returns the FrameLayout bind was given.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, returning a tree that belongs to no view yet.
     */
    @NonNull
    public static ProfileBiodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is always done by addView rather than by the inflater, and only when
     * attachToParent is true; in that case parent must be non-null. Supplying a parent with false
     * still gives the root layout parameters of the parent's type.
     */
    @NonNull
    public static ProfileBiodataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_biodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a FrameLayout root with all 19 ids below it; missing ids raise NullPointerException,
     * and a wrong class at any id or at the root raises ClassCastException.
     */
    @NonNull
    public static ProfileBiodataBinding bind(@NonNull View rootView) {
        // Set before every search, so after a break it names the lookup that returned null.
        int id;
        // Runs once; break is the only path to the throw.
        do {
            id = R.id.agama_biodata;
            Spinner religionSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (religionSpinner == null) break;
            id = R.id.alamat_text_biodata;
            EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) break;
            id = R.id.back_btn_biodata;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break;
            id = R.id.bio_text_biodata;
            EditText bioInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (bioInput == null) break;
            id = R.id.btn_save_biodata;
            TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) break;
            id = R.id.date_text_biodata;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break;
            id = R.id.hobi_text_biodata;
            EditText hobbyInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (hobbyInput == null) break;
            id = R.id.jeniskelamin_biodata;
            Spinner genderSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (genderSpinner == null) break;
            id = R.id.kabkota_biodata;
            Spinner citySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (citySpinner == null) break;
            id = R.id.kesiapan_text_biodata;
            EditText readinessInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (readinessInput == null) break;
            id = R.id.nama_text_biodata;
            EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) break;
            id = R.id.scroll_container_biodata;
            ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) break;
            id = R.id.status_biodata;
            Spinner statusSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (statusSpinner == null) break;
            id = R.id.suku_biodata;
            Spinner ethnicitySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (ethnicitySpinner == null) break;
            id = R.id.target_biodata;
            Spinner targetSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (targetSpinner == null) break;
            id = R.id.text_left;
            TextView textLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLeft == null) break;
            id = R.id.text_name;
            TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textName == null) break;
            // Found by the plain id toolbar, whereas the other two bindings in this package look
            // up toolbar_preview_artikel and toolbar_preview_cv.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break;
            id = R.id.tv_edit_cv_info;
            TextView editCvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editCvInfo == null) break;
            // Arguments follow the constructor's order one for one, and the root is cast to
            // FrameLayout only at this point.
            return new ProfileBiodataBinding(
                    (FrameLayout) rootView,
                    religionSpinner,
                    addressInput,
                    backButton,
                    bioInput,
                    saveButton,
                    dateText,
                    hobbyInput,
                    genderSpinner,
                    citySpinner,
                    readinessInput,
                    nameInput,
                    scrollContainer,
                    statusSpinner,
                    ethnicitySpinner,
                    targetSpinner,
                    textLeft,
                    textName,
                    toolbar,
                    editCvInfo);
        } while (false);
        // Any failed lookup ends here with the full resource name of its id; for example, an
        // absent date_text_biodata gives a message ending in id/date_text_biodata.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
