/*
 * Template for flat XML parsing. parse pulls events from a string and hands each document start,
 * start tag and end tag to the subclass hooks. The hooks store what they extract into one map,
 * which parse returns at the end.
 */
package com.gardabex.net;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 解析xml文件类
 */
public abstract class XmlParser {

  public XmlParser() {
    super();
  }
  
  public HashMap<String, String> parse(String xml) throws XmlPullParserException, IOException, Exception {
    // Each call gets a fresh map, so one parser instance can be reused without old values carrying
    // over.
    HashMap<String, String> map = new HashMap<String, String>(); // 接收键值映射表
    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();   
    XmlPullParser parser = factory.newPullParser();
    parser.setInput(new StringReader(xml));
    // The first event is START_DOCUMENT, so parseStartDocument runs before any tag.
    int type = parser.getEventType(); 
    while (type != XmlPullParser.END_DOCUMENT) {
      switch (type) {
        case XmlPullParser.START_DOCUMENT:
          this.parseStartDocument(parser, map); // 文档开始的回调方法
          break;
        case XmlPullParser.START_TAG:
          this.parseStartTag(parser, map); // 开始标签的回调方法
          break;
        case XmlPullParser.END_TAG:
          this.parseEndTag(parser, map); // 结束标签的回调方法
          break;
        default: 
          break;
      }
      // Hooks may advance the parser themselves, for example with nextText, and the loop continues
      // from wherever they left it.
      type = parser.next(); 
    }
    // The map is empty if no hook stored anything.
    return map;
  }
  
  // 在以下三个方法中，你可以解析最简单的节点类型，存入map中
  // 之后只需得到map中的值，并使用即可
  
  /** 文档开始 **/
  protected abstract void parseStartDocument(XmlPullParser parser, HashMap<String, String> map)
      throws XmlPullParserException, IOException;

  /** 开始标签 **/
  protected abstract void parseStartTag(XmlPullParser parser, HashMap<String, String> map)
      throws XmlPullParserException, IOException;
  
  /** 结束标签 **/
  protected abstract void parseEndTag(XmlPullParser parser, HashMap<String, String> map)
      throws XmlPullParserException, IOException;
}
