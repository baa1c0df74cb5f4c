/*
 * Empty activity that sets no content view; three home screen views start it.
 */
package com.mitatia.dimonde;

import androidx.appcompat.app.AppCompatActivity;

public class ShareActivity extends AppCompatActivity {
}
