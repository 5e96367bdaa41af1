package com.pritatec.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil 
{
    protected static Toast toast = null;
    
    private static long lastShowTime = 0, currentTime = 0;
    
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
}
