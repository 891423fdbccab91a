package base;

import androidx.appcompat.app.AppCompatActivity;

/** The activity every editor and store screen extends: an AppCompatActivity, nothing more. */
public class BaseActivity extends AppCompatActivity {
}
