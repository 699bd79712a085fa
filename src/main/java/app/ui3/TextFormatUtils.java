package app.ui3;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import kotlin.Result;
import app.text.StringUtils;
import app.strings.Numbers;

public abstract class TextFormatUtils {
  // 非空且不以 `https://` 或 `http://` 开头的地址：去掉开头的 '/'，再拼接前缀与 '/'
  public static final String prependBaseUrl(String url) {
    String trimmedUrl = StringUtils.trim(url).toString();

    if (
      trimmedUrl.length() == 0 ||
      Numbers.startsWithIgnoreCase(trimmedUrl, "https://", true) ||
      Numbers.startsWithIgnoreCase(trimmedUrl, "http://", true)
    ) {
      return trimmedUrl;
    }

    String str = StringUtils.charString('/');

    char[] urlPrefixChars = {'/'};
    int length = trimmedUrl.length();
    int startIndex = 0;

    // 如果整个字符串都是 urlPrefixChars 中的字符，使用空字符串
    CharSequence rest = "";

    // Skips leading '/' characters. "///a/b" leaves rest as "a/b", and "///" leaves it empty.
    while (startIndex < length) {
      char c = trimmedUrl.charAt(startIndex);

      // 查找字符是否在 urlPrefixChars 中
      int index = -1;
      for (int i = 0; i < urlPrefixChars.length; i++) {
        if (c == urlPrefixChars[i]) {
          index = i;
          break;
        }
      }

      // 如果找到字符在 urlPrefixChars 中，继续下一个字符
      if (index >= 0) {
        startIndex++;
      } else {
        // 找到不在 urlPrefixChars 中的字符，截取子字符串
        rest = trimmedUrl.subSequence(
          startIndex,
          trimmedUrl.length()
        );
        break;
      }
    }

    // Exactly one '/' is placed after the charString prefix, whatever slashes the input began
    // with.
    return (
      str + "/" + rest.toString()
    );
  }

  // 解析失败时原样返回输入
  public static final String reformatDateTime(
    String dateTimeStr,
    String outputFormat
  ) {
    Object result;
    try {
      // Input must match this pattern exactly, with a 24-hour clock.
      var formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

      var localDateTime = LocalDateTime.parse(dateTimeStr, formatter);

      // 定义输出格式
      var outputFormatter = DateTimeFormatter.ofPattern(outputFormat);

      result = localDateTime.format(outputFormatter);
    } catch (Throwable e) {
      // Any throwable counts, including a null input, text that fails to parse or an invalid
      // outputFormat pattern.
      result = new Result.Failure(e);
    }

    // A failure is replaced by the untouched input, so "abc" comes back as "abc".
    if (result instanceof Result.Failure) {
      result = dateTimeStr;
    }

    return (String) result;
  }
}
