/*
 * Reads app settings for a named environment from the packaged appconfig XML resource into an
 * AppConfig. getAppConfigByEnviorment calls getNodeValue once per field. Each call opens a fresh
 * parser, scans the whole document, and returns the text of the element with the requested name
 * that follows an Enviorment tag whose value attribute matches. No state is shared between calls,
 * so the five lookups are independent and can run in any order.
 */
package com.obvonor.mobile.app;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.obvonor.mobile.R;
import com.obvonor.mobile.entities.AppConfig;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppConfigManager {
	
	private static final String EnviormentNodeName="Enviorment";
	
	/**
	 * 返回指定环境的配置
	 * @param context
	 * @return
	 */
	public static AppConfig getAppConfigByEnviorment(Context context,String enviorment){
		// Stays null only if the AppConfig constructor throws; an unchecked exception in a later
		// lookup is caught below and leaves the config partly filled.
		AppConfig config=null;
		try {
			config=new AppConfig(context);
			config.AppName=getNodeValue(context, enviorment, "AppName");
			config.AppVersion=getNodeValue(context, enviorment, "AppVersion");
			config.ReleaseDate=getNodeValue(context, enviorment, "ReleaseDate");
			// The XML element is RestfulServerIP while the field is RestfulServer; renaming either
			// side must keep this mapping.
			config.RestfulServer=getNodeValue(context, enviorment, "RestfulServerIP");
			config.RestfuAppKey=getNodeValue(context, enviorment, "RestfuAppKey");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;	
	}
	
	private static String getNodeValue(Context context,String enviorment,String attrKey){
		String nodeValue="";
		// Set by an Enviorment tag whose value matches the requested environment, ignoring case,
		// and cleared right after a value is read, so only the first matching key after that tag
		// is returned; e.g. <Enviorment value="test"> followed by <AppName>Demo</AppName> yields
		// "Demo" for ("test", "AppName").
		boolean markerOpen=false;
		XmlResourceParser xmlParser=context.getResources().getXml(R.xml.appconfig);
		if(xmlParser!=null){
			try {
	            int eventCode=xmlParser.getEventType();
	            while(eventCode != XmlPullParser.END_DOCUMENT){
	            	switch(eventCode){
			              case XmlPullParser.START_DOCUMENT:
			                    break;
		                  case XmlPullParser.START_TAG:
		                      String nodeName=xmlParser.getName();
		                      if(nodeName.equalsIgnoreCase(EnviormentNodeName)){
		                    	  String currEnv=xmlParser.getAttributeValue(null,"value");
		                    	  if(currEnv!=null&&!currEnv.equals("")&&currEnv.equalsIgnoreCase(enviorment)){
		                    		  markerOpen=true;
		                    	  }
		                      }else{
		                    	  if(nodeName.equalsIgnoreCase(attrKey)){
		                    		  if(markerOpen){
			                    		  nodeValue=xmlParser.nextText();
				                    	  if(nodeValue!=null&&!nodeValue.equals("")){
				                    		  // Only line feeds are removed, so "\n 1.0\n" becomes
				                    		  // " 1.0" with its spaces and any carriage returns
				                    		  // kept.
				                    		  nodeValue=nodeValue.replace("\n", "");
				                    	  }
				                    	  markerOpen=false;
		                    		  }
		                    	  }
		                      }
		                      break;
		                  case XmlPullParser.END_TAG:
		                      break;
	            	}
	            	eventCode=xmlParser.next();
	            }
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}finally{
				xmlParser.close();
			}
		}
		return nodeValue;
	}
	
}
