package com.ixvedor.celebrityass;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the quiz's end dialog; the context it is given carries the dialog's theme.
 */
public class CustomBuilder extends AlertDialog.Builder {
	public CustomBuilder(Context context) {
		super(context);
	}
}
