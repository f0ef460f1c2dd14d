/*
 * Stand-in for the base activity of QMUI's arch module (that module is not served here): the
 * app's screens build on AppCompatActivity through it.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
