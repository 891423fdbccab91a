/*
 * Wraps the kirim_cv_activity layout so that callers reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind finds each required child by id, casts it and passes all of them to the private
 * constructor in one call. If any of the twenty child views is absent, bind throws before an
 * object exists, so every instance holds a complete set of non-null references. The root must be a
 * FrameLayout, because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import misaza.id.R;

/**
 * Immutable holder: every field is assigned once in the constructor, and only bind calls that
 * constructor.
 */
public final class KirimCvBinding {
  /**
   * Exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a LinearLayout container, so any listener attached through this field goes on the
   * layout itself.
   */
  @NonNull
  public final LinearLayout btnKirimCv;

  /**
   * jawaban1 to jawaban5 are editable fields, each found by the matching R.id.jawabanN and cast to
   * EditText.
   */
  @NonNull
  public final EditText jawaban1;

  @NonNull
  public final EditText jawaban2;

  @NonNull
  public final EditText jawaban3;

  @NonNull
  public final EditText jawaban4;

  @NonNull
  public final EditText jawaban5;

  @NonNull
  public final ScrollView kirimCvScrollview;

  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * pertanyaan1Cv to pertanyaan5Cv are text views bound from R.id.pertanyaan_N_cv, one for each
   * index from 1 to 5.
   */
  @NonNull
  public final TextView pertanyaan1Cv;

  @NonNull
  public final TextView pertanyaan2Cv;

  @NonNull
  public final TextView pertanyaan3Cv;

  @NonNull
  public final TextView pertanyaan4Cv;

  @NonNull
  public final TextView pertanyaan5Cv;

  /**
   * These five are bound from ids spelled pertanyan_N_container, so searching the layout for the
   * field's spelling finds nothing.
   */
  @NonNull
  public final LinearLayout pertanyaan1Container;

  @NonNull
  public final LinearLayout pertanyaan2Container;

  @NonNull
  public final LinearLayout pertanyaan3Container;

  @NonNull
  public final LinearLayout pertanyaan4Container;

  @NonNull
  public final LinearLayout pertanyaan5Container;

  @NonNull
  public final Toolbar toolbarKirimCv;

  @NonNull
  public final TextView tvEditCvInfo;

  private KirimCvBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnKirimCv,
      @NonNull EditText jawaban1, @NonNull EditText jawaban2, @NonNull EditText jawaban3,
      @NonNull EditText jawaban4, @NonNull EditText jawaban5, @NonNull ScrollView kirimCvScrollview,
      @NonNull RelativeLayout mainContainer, @NonNull TextView pertanyaan1Cv,
      @NonNull TextView pertanyaan2Cv, @NonNull TextView pertanyaan3Cv,
      @NonNull TextView pertanyaan4Cv, @NonNull TextView pertanyaan5Cv,
      @NonNull LinearLayout pertanyaan1Container, @NonNull LinearLayout pertanyaan2Container,
      @NonNull LinearLayout pertanyaan3Container, @NonNull LinearLayout pertanyaan4Container,
      @NonNull LinearLayout pertanyaan5Container, @NonNull Toolbar toolbarKirimCv,
      @NonNull TextView tvEditCvInfo) {
    // References are stored without checks, because bind has already rejected every null before
    // calling here.
    this.rootView = rootView;
    this.btnKirimCv = btnKirimCv;
    this.jawaban1 = jawaban1;
    this.jawaban2 = jawaban2;
    this.jawaban3 = jawaban3;
    this.jawaban4 = jawaban4;
    this.jawaban5 = jawaban5;
    this.kirimCvScrollview = kirimCvScrollview;
    this.mainContainer = mainContainer;
    this.pertanyaan1Cv = pertanyaan1Cv;
    this.pertanyaan2Cv = pertanyaan2Cv;
    this.pertanyaan3Cv = pertanyaan3Cv;
    this.pertanyaan4Cv = pertanyaan4Cv;
    this.pertanyaan5Cv = pertanyaan5Cv;
    this.pertanyaan1Container = pertanyaan1Container;
    this.pertanyaan2Container = pertanyaan2Container;
    this.pertanyaan3Container = pertanyaan3Container;
    this.pertanyaan4Container = pertanyaan4Container;
    this.pertanyaan5Container = pertanyaan5Container;
    this.toolbarKirimCv = toolbarKirimCv;
    this.tvEditCvInfo = tvEditCvInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view that bind received, which is the view callers place on screen.
    return rootView;
  }

  @NonNull
  public static KirimCvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no parent layout params, leaving
    // attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KirimCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. parent is still passed so that LayoutInflater can build layout params
    // from it.
    View root = inflater.inflate(R.layout.kirim_cv_activity, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KirimCvBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed, which the exception then reports.
    int id;
    // Lookups run in the listed order, and the first null breaks out at once and skips the
    // constructor. If both jawaban3 and toolbar_kirim_cv are absent, the error names jawaban3.
    missingId: {
      id = R.id.btn_kirim_cv;
      // findChildViewById searches the root's descendants, not the root itself. A view found under
      // this id but of another class makes the cast throw ClassCastException instead of the
      // missing-view error.
      LinearLayout btnKirimCv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnKirimCv == null) {
        break missingId;
      }

      id = R.id.jawaban1;
      EditText jawaban1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jawaban1 == null) {
        break missingId;
      }

      id = R.id.jawaban2;
      EditText jawaban2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jawaban2 == null) {
        break missingId;
      }

      id = R.id.jawaban3;
      EditText jawaban3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jawaban3 == null) {
        break missingId;
      }

      id = R.id.jawaban4;
      EditText jawaban4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jawaban4 == null) {
        break missingId;
      }

      id = R.id.jawaban5;
      EditText jawaban5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jawaban5 == null) {
        break missingId;
      }

      id = R.id.kirim_cv_scrollview;
      ScrollView kirimCvScrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (kirimCvScrollview == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pertanyaan_1_cv;
      TextView pertanyaan1Cv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan1Cv == null) {
        break missingId;
      }

      id = R.id.pertanyaan_2_cv;
      TextView pertanyaan2Cv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan2Cv == null) {
        break missingId;
      }

      id = R.id.pertanyaan_3_cv;
      TextView pertanyaan3Cv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan3Cv == null) {
        break missingId;
      }

      id = R.id.pertanyaan_4_cv;
      TextView pertanyaan4Cv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan4Cv == null) {
        break missingId;
      }

      id = R.id.pertanyaan_5_cv;
      TextView pertanyaan5Cv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan5Cv == null) {
        break missingId;
      }

      id = R.id.pertanyan_1_container;
      LinearLayout pertanyaan1Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan1Container == null) {
        break missingId;
      }

      id = R.id.pertanyan_2_container;
      LinearLayout pertanyaan2Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan2Container == null) {
        break missingId;
      }

      id = R.id.pertanyan_3_container;
      LinearLayout pertanyaan3Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan3Container == null) {
        break missingId;
      }

      id = R.id.pertanyan_4_container;
      LinearLayout pertanyaan4Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan4Container == null) {
        break missingId;
      }

      id = R.id.pertanyan_5_container;
      LinearLayout pertanyaan5Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan5Container == null) {
        break missingId;
      }

      id = R.id.toolbar_kirim_cv;
      Toolbar toolbarKirimCv = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarKirimCv == null) {
        break missingId;
      }

      id = R.id.tv_edit_cv_info;
      TextView tvEditCvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditCvInfo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; this cast requires the given root to
      // be a FrameLayout.
      return new KirimCvBinding((FrameLayout) rootView, btnKirimCv, jawaban1, jawaban2, jawaban3,
          jawaban4, jawaban5, kirimCvScrollview, mainContainer, pertanyaan1Cv, pertanyaan2Cv,
          pertanyaan3Cv, pertanyaan4Cv, pertanyaan5Cv, pertanyaan1Container, pertanyaan2Container,
          pertanyaan3Container, pertanyaan4Container, pertanyaan5Container, toolbarKirimCv,
          tvEditCvInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
