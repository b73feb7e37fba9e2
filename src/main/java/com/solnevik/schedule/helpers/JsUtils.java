/*
 * Converts between plain text and the simple HTML the rich text editor stores. parser walks the
 * direct children of the element with id rich and turns them into an ordered list of EditData
 * blocks. Text joins the preceding block when that block reports isText, and each img gets its own
 * block. parseToStr runs parser and keeps only the text blocks. replaceBr goes the other way,
 * turning line breaks into br tags.
 */
package com.solnevik.schedule.helpers;

import android.text.TextUtils;

import com.sendtion.xrichtext.RichTextEditor;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;

public final class JsUtils {

    /**
     * CRLF is tried before LF, so a\r\nb\nc becomes a<br />b<br />c with one tag per break; a lone
     * \r is kept, and null input throws.
     */
    public static String replaceBr(String inputStr) {
        return inputStr.replaceAll("(\r\n|\n)", "<br />");
    }

    /**
     * 编辑器内容转换成数据
     *
     * @param content 编辑器内容
     * @return 数据
     */
    public static List<RichTextEditor.EditData> parser(String content) {
        // Null or empty content gives null, not an empty list.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String realContent = content;
        // Only content not starting with "div" gets the wrapper. Content that does start with it
        // is parsed as is, and is wrapped only if it has no element with id rich of its own.
        if (!content.startsWith("div")) {
            realContent = "<html><body> <div id=rich style=\"white-space: pre-line;\">" + content + "</div>  </body> </html>";
        }
        Document richDoc = Jsoup.parse(realContent, "", Parser.htmlParser());
        List<RichTextEditor.EditData> editList = new ArrayList<>();
        Element rich = richDoc.getElementById("rich");
        // Fallback: wrap the original content so an element with id rich always exists.
        if (rich == null) {
            rich = Jsoup.parse("<html><body> <div id=rich style=\"white-space: pre-line;\">" + content + "</div>  </body> </html>", "", Parser.htmlParser()).getElementById("rich");
        }

        // Only direct children are visited. Text inside p, div and span is flattened through
        // text(), and any other tag, such as b or a, is dropped with its children. For
        // a<br>b<p>c</p>, with text blocks reporting isText, the result is one block a\nb\nc.
        for (Node node : rich.childNodes()) {
            RichTextEditor.EditData editData = new RichTextEditor.EditData();
            RichTextEditor.EditData lastData = editList.size() > 0 ? editList.get(editList.size() - 1) : null;
            if (node instanceof TextNode) {
                String text = ((TextNode) node).text();
                // Whitespace-only text between tags adds nothing.
                if (text.isEmpty() || text.trim().isEmpty()) {
                    continue;
                }
                if (lastData != null && lastData.isText()) {
                    lastData.inputStr += text;
                    continue;
                }
                editData.inputStr = text;
                editList.add(editData);
            } else if (node.nodeName().equals("p")) {
                String text = ((Element) node).text();
                if (lastData != null && lastData.isText()) {
                    lastData.inputStr += "\n" + text;
                    continue;
                }
                editData.inputStr = text;
                editList.add(editData);
            } else if (node.nodeName().equals("div")) {
                String text = ((Element) node).text();
                if (lastData != null && lastData.isText()) {
                    lastData.inputStr += "\n" + text;
                    continue;
                }
                editData.inputStr = text;
                editList.add(editData);
            } else if (node.nodeName().equals("span")) {
                String text = ((Element) node).text();
                if (lastData != null && lastData.isText()) {
                    // Unlike p and div, a span's text follows the preceding text on the same line.
                    lastData.inputStr += text;
                    continue;
                }
                editData.inputStr = text;
                editList.add(editData);
            } else if (node.nodeName().equals("br")) {
                if (lastData != null && lastData.isText()) {
                    lastData.inputStr += "\n";
                    continue;
                }
                // Without preceding text, a br starts a block with empty text.
                editData.inputStr = "";
                editList.add(editData);
            } else if (node.nodeName().equals("img")) {
                // Sizes in cm_width and cm_height are optional. A decimal value is truncated, so
                // 12.7 gives 12, and a non-numeric value throws NumberFormatException out of
                // parser.
                editData.imagePath = node.attr("src");
                String cmWidth = node.attr("cm_width");
                String cmHeight = node.attr("cm_height");
                if (!cmWidth.isEmpty()) {
                    if (cmWidth.contains(".")) {
                        editData.width = (int) Float.valueOf(node.attr("cm_width")).floatValue();
                    } else {
                        editData.width = Integer.parseInt(node.attr("cm_width"));
                    }

                }

                if (!cmHeight.isEmpty()) {
                    if (cmHeight.contains(".")) {
                        editData.height = (int) Float.valueOf(node.attr("cm_height")).floatValue();
                    } else {
                        editData.height = Integer.parseInt(node.attr("cm_height"));
                    }
                }
                editList.add(editData);
            }
        }
        return editList;
    }

    /**
     * Joins the text blocks in order, leaving images out; empty content gives an empty string.
     */
    public static String parseToStr(String content) {
        List<RichTextEditor.EditData> parserData = parser(content);
        if (parserData == null || parserData.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (RichTextEditor.EditData editData : parserData) {
            if (editData.isText()) {
                builder.append(editData.inputStr);
            }
        }
        return builder.toString();
    }


}
