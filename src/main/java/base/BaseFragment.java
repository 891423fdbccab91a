package base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The bottom sheet the relation sheet and the top-up sheet extend. */
public class BaseFragment extends BottomSheetDialogFragment {
}
