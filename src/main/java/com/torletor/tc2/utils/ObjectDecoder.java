/*
 * Reverses ObjectEncoder: URL-decodes a string, maps each char back to one byte and
 * Java-deserializes the result.
 */
package com.torletor.tc2.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URLDecoder;

// 解码：先进行URL解码，再按ISO-8859-1转为字节流，最后反序列化得到对象。
public class ObjectDecoder<T>{
  
  T value;
  
  public ObjectDecoder(T object){
	  value = object;
  }
  
  public T decode(String str) throws IOException,ClassNotFoundException {
       // 取得URL解码后的字符串
       String data = URLDecoder.decode(str,"UTF-8");
       // 将字符串转换成流对象
       ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes("ISO-8859-1"));
       ObjectInputStream ois = new ObjectInputStream(bais);
       // 从流中读取并构造对象
       T object = (T)ois.readObject();
       ois.close();
       bais.close();
       return object;
  }
}
