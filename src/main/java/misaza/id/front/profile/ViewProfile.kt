package misaza.id.front.profile

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** A profile, the user's own or another's, chosen by the session's "pid". */
class ViewProfile : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, ViewProfile::class.java))
        }
    }
}
