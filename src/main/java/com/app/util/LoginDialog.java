/*
 * Plain Dialog subclass that only passes its context to Dialog.
 */
package com.app.util;

import android.app.Dialog;
import android.content.Context;

public class LoginDialog  extends Dialog{
	public LoginDialog( Context context)  {
	    super(context);
	   }
}
