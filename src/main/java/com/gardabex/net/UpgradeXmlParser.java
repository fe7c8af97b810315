/*
 * Fills XmlParser's map with the text of the versionCode, versionName, log and url elements and
 * ignores every other event, so UpgradeThread can read the values by those exact keys.
 */
package com.gardabex.net;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析软件升级xml文件类
 * 依赖XmlParser类库
 */
public class UpgradeXmlParser extends XmlParser  {

  public UpgradeXmlParser() {
    super();
  }
  
  protected void parseStartDocument(XmlPullParser parser, HashMap<String, String> map) {
    // 文档开始时的处理方法，暂不处理
  }

  protected void parseStartTag(XmlPullParser parser, HashMap<String, String> map)
      throws XmlPullParserException, IOException {
    String tag = parser.getName();
    // Tag names match without regard to case but are stored under fixed keys, and a repeated tag
    // overwrites the earlier value.
    if (tag.equalsIgnoreCase("versionCode")) {
      // nextText leaves the parser on the matching end tag, so the next call in XmlParser moves
      // past it and parseEndTag is never called for these elements.
      map.put("versionCode", parser.nextText());
    } else if (tag.equalsIgnoreCase("versionName")) {
      map.put("versionName", parser.nextText());
    } else if (tag.equalsIgnoreCase("log")) {
      map.put("log", parser.nextText());
    } else if (tag.equalsIgnoreCase("url")) {
      map.put("url", parser.nextText());
    }
  }

  protected void parseEndTag(XmlPullParser parser, HashMap<String, String> map) {
    // 结束符的处理，暂不处理
  }
}
