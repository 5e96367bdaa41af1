/*
 * Shows toasts through one shared Toast object, so a new message replaces the current one instead
 * of queueing another toast. showShort and showLong differ only in duration, and the other methods
 * forward to one of them. The static fields carry the last message and time across every call.
 */
package com.pritatec.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil 
{
    /**
     * Created on the first call with that call's Context; later Contexts are ignored.
     */
    protected static Toast toast = null;
    
    /**
     * Shared by showShort and showLong, so timing carries over between them.
     */
    private static long lastShowTime = 0, currentTime = 0;
    
    /**
     * The first call does not set it, so repeating the very first message takes the new-text
     * branch once.
     */
    private static String lastMessage;
           
    public static void showShort(Context context, String message)
    {
        try 
        {
             if (toast == null)
            {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                                
                toast.show();
                
                lastShowTime = System.currentTimeMillis();
            }			
            else
            {	
                toast.setDuration(Toast.LENGTH_SHORT);
                currentTime = System.currentTimeMillis();
               
                // The same text is shown again only if the clock has moved since the last call, so
                // two calls in the same millisecond show it once. New text is put into the shared
                // toast before showing.
                if (message.equals(lastMessage)) 
                {
                    if (currentTime - lastShowTime > 0) 
                    {
                        toast.show();    
                    }
                }
                else 
                {
                     lastMessage = message;
                     toast.setText(message);
                     toast.show();    
                }
            }

            lastShowTime = currentTime;
        }
        catch (Exception e) 
        {
            // Any failure, such as a null message once the toast exists, is printed and swallowed,
            // so the caller never sees an exception.
            e.printStackTrace();
        }
	}
    
    public static void showLong(Context context, String message)
    {
        try 
        {
             if (toast == null)
            {
                toast = Toast.makeText(context, message, Toast.LENGTH_LONG); 
                toast.show();
                
                lastShowTime = System.currentTimeMillis();
            }			
            else
            {	
                // The shared toast switches to long duration here and keeps it until the next
                // showShort.
                toast.setDuration(Toast.LENGTH_LONG);
                currentTime = System.currentTimeMillis();
                
                if (message.equals(lastMessage)) 
                {
                    if (currentTime - lastShowTime > 0) 
                    {
                        toast.show();    
                    }
                }
                else 
                {
                     lastMessage = message;
                     toast.setText(message);
                     toast.show();    
                }
             }

            lastShowTime = currentTime;
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * show, showToast, showInfo, showHint, showMessage and showError all use the short duration;
     * showLongToast uses the long one.
     */
    public static void show(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showToast(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showInfo(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showHint(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showMessage(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showError(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showLongToast(Context context, String message)
    {
        showLong(context, message);
    }
}
