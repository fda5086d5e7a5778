// Stand-in for the Android support library's AppCompatActivity (appcompat-v7), which is not
// served whole: a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
