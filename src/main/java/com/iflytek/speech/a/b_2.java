/*
 * Binder interface declaring a boolean query, a String query and two int-returning calls that take
 * an l callback, one also taking an Intent.
 */
package com.iflytek.speech.a;

import android.content.Intent;
import android.os.IInterface;

import com.iflytek.speech.l;

public abstract interface b_2 extends IInterface
{
  public abstract boolean a();

  public abstract String b();

  public abstract int a(l paramRecognizerCallback);

  public abstract int a(Intent paramIntent, l paramRecognizerCallback);
}
