// Stand-in for androidx.appcompat: AppCompatActivity as a plain platform Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
