// Stand-in for Matisse (not served here): the picker screen's type; this stand-in picks through the system picker instead.
package com.zhihu.matisse.ui;

import android.support.v7.app.AppCompatActivity;

public class MatisseActivity extends AppCompatActivity {
}
