/*
 * Shows the intro layout. Its start button stores "1" under "openonboardingintro" and opens the
 * login form.
 */
package misaza.id.front.intro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import misaza.id.R;
import misaza.id.front.auth.LoginForm;
import misaza.id.helper.UserPreferences;

/**
 * First-run intro. Leaving it marks "openonboardingintro", so later starts go straight to the
 * login form.
 */
public class OnBoarding extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);
        Button start = findViewById(R.id.btn_mulai);
        start.setOnClickListener(v -> {
            new UserPreferences(this).setString("openonboardingintro", "1");
            startActivity(new Intent(this, LoginForm.class));
            // Finishing removes the intro from the back stack, so Back from the login form does
            // not return here.
            finish();
        });
    }
}
