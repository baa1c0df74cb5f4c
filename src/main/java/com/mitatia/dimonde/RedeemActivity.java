/*
 * Empty activity that sets no content view; the home screen's button3 starts it.
 */
package com.mitatia.dimonde;

import androidx.appcompat.app.AppCompatActivity;

public class RedeemActivity extends AppCompatActivity {
}
