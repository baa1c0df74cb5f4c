/*
 * Empty activity that sets no content view; a home screen button starts it.
 */
package com.mitatia.dimonde;

import androidx.appcompat.app.AppCompatActivity;

public class EarnPointsActivity extends AppCompatActivity {
}
