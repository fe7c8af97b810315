/*
 * Turns a local HTML file into plain text. extractText reads the file through TxtFile as UTF-8 and
 * reads it again as GBK when the page declares a GB charset. trimTags then strips script and style
 * blocks, all tags, extra blank lines and a few entities.
 */
package com.gardabex.filesystem;

import com.gardabex.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提取HTML文字
 * 依赖TxtFile类库
 */
public class HtmlFile extends TxtFile {
  /**
   * 读取本地的HTML文件并提取其中的文字
   */
  public static String extractText(String filepath) {
    String html = read(filepath);
    // DOTALL plus the leading and trailing (.*) lets matches() find the charset declaration
    // anywhere in the page, across line breaks.
    Pattern p = Pattern.compile("(.*)(charset\\s?=\\s?)(gb2312|gbk|gb18030)(.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    Matcher m = p.matcher(html);
    if (m.matches()) {
      LogUtil.debug(filepath + ": charset is gb2312/gbk/gb18030");
      // The first read was UTF-8, so a GB-encoded page is read a second time, using GBK for all
      // three declared names.
      html = read(filepath, "gbk");
    } else {
      LogUtil.debug(filepath + ": charset not matches gb2312/gbk/gb18030");
    }
    return trimTags(html);
  }
  
  /**
   * 正则过滤标签文字
   */
  public static String trimStringByRegex(String str, String regex) {
    Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE); // 模式编译
    Matcher m = p.matcher(str);
    return m.replaceAll("");
  }
  
  /**
   * 删除标签的正则
   */
  public static String trimTags(String htmlStr) {
    String txtStr = "";
    String regScript = "<script[^>]*?>[\\s\\S]*?</script>";
    String regStyle = "<style[^>]*?>[\\s\\S]*?</style>";
    
    // Script and style bodies are removed first, because the generic tag pattern below would
    // otherwise leave their contents as text. The lazy [\s\S]*? stops at the first closing tag.
    txtStr = trimStringByRegex(htmlStr, regScript);
    txtStr = trimStringByRegex(txtStr, regStyle);
    txtStr = txtStr.replaceAll("<[^>]+>", ""); // 去除所有标记
    
    txtStr = txtStr.trim();
    txtStr = txtStr.replaceAll("\r", "");
    // \r is already gone, so CRLF and LF files collapse the same way, and three or more newlines
    // become one.
    txtStr = txtStr.replaceAll("\n{3,}", "\n");
    // A run of four or more spaces becomes a single tab.
    txtStr = txtStr.replaceAll(" {4,}", "\t");
    // 处理一些网页转义字符
    String regNbsp = "&nbsp;";
    String regLt = "&lt;";
    String regGt = "&gt;";
    String regQuot = "&quot;";
    String regAmp = "&amp;";
    txtStr = txtStr.replaceAll(regNbsp, " ");
    txtStr = txtStr.replaceAll(regLt, "<");
    txtStr = txtStr.replaceAll(regGt, ">");
    txtStr = txtStr.replaceAll(regQuot, "\"");
    // &amp; is decoded last, so text such as "&amp;lt;" ends as "&lt;" and not as "<".
    txtStr = txtStr.replaceAll(regAmp, "&");
    return txtStr;
  }
}
