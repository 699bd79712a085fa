/*
 * An AppCompatActivity subclass that adds no state or behaviour of its own.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
