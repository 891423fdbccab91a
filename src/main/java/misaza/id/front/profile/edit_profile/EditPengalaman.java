/*
 * Screen that inflates the ProfileEditEducationBinding layout, prepares the preference helpers and
 * a progress dialog, and sends the user to EditCVTaaruf from either its back button or the system
 * back key.
 */
package misaza.id.front.profile.edit_profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import base.BaseActivity;
import app.binding.ProfileEditEducationBinding;
import misaza.id.front.profile.EditCVTaaruf;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

public final class EditPengalaman extends BaseActivity {
    public static final Companion companion = new Companion();
    private ProfileEditEducationBinding binding;
    private SessionPreferences userPrefs;
    private UserPreferences appSession;
    private ProgressDialog progressDialog;
    private final String tag = EditPengalaman.class.getSimpleName();

    /**
     * The clicked view is not used; this only starts EditCVTaaruf from the given activity.
     */
    private static final void openEditCv(EditPengalaman activity, View view) {
        activity.startActivity(new Intent(activity, EditCVTaaruf.class));
    }

    /**
     * super.onBackPressed is not called, so back opens EditCVTaaruf instead of running the default
     * handling.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, EditCVTaaruf.class));
    }

    /**
     * The binding must be inflated and set as content before setupClickListener reads its
     * backButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ProfileEditEducationBinding.inflate(this.getLayoutInflater());

        FrameLayout root = this.binding.getRoot();
        this.setContentView(root);
        this.initHelpers();
        this.setupClickListener();
    }

    public final void setupClickListener() {
        this.binding.backButton.setOnClickListener((v) -> {
            openEditCv(this, v);
        });
    }

    /**
     * Obtains the shared preference helpers through getInstance rather than constructing new ones.
     * It also creates a cancelable progress dialog.
     */
    public final void initHelpers() {
        this.userPrefs = SessionPreferences.getInstance(this);
        this.appSession = UserPreferences.getInstance(this);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(true);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
