/*
 * Java-serializes the held value into a URL-encoded string that ObjectDecoder can turn back into
 * an object.
 */
package com.torletor.tc2.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

//编码，先转成流，再取URL编码。
public class ObjectEncoder<T>{
	
	  T value;
	  
	  public ObjectEncoder(T object){
		  value = object;
	  }

      public String encode() throws IOException{
           // 将这个对象转成流对象
           ByteArrayOutputStream bout = new ByteArrayOutputStream();
           ObjectOutputStream oout = new ObjectOutputStream(bout);
           // 序列化对象，字节保存到bout中
           oout.writeObject(value);
           // 对字节进行URL编码，最终返回一个String对象
           String str = URLEncoder.encode(bout.toString("ISO-8859-1"),"UTF-8");
           oout.close();
           bout.close();
           return str;
      }
  
}
