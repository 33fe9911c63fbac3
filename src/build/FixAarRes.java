/*
 * Collects every .xml file under the given root whose path contains "/res/" and rewrites those
 * files in two passes. The first pass reads only files in values* folders: it gathers each macro's
 * name and trimmed body into one shared map and strips the macro elements from the file. The
 * second pass rereads every file from disk. It rewrites id, android: attr and percent-dimen
 * entries in values folders, and "@id/" references elsewhere, then inlines the collected macros. A
 * file is written back only when its text changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step: rewrites the res/ folders of the unpacked AARs (written for aapt2) so that
 * Debian's aapt v1 accepts them. Idempotent. Argument: the folder holding the unpacked AARs.
 */
public class FixAarRes {
    /**
     * The trailing \s* also removes the whitespace after a macro, so stripping it leaves no blank
     * line; the body must not contain '<'.
     */
    private static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    private static final Pattern ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    private static final Pattern ATTR_FMT1 = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");
    private static final Pattern ATTR_FMT2 = Pattern.compile("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"");
    private static final Pattern DIMEN_PCT = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/"))
                    .collect(Collectors.toList());
        }
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path p : files) {
            // Macros come only from values* folders. A name defined twice keeps the last body
            // read.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            String text = read(p);
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // The second pass reads the file again, so it sees the text with the macros already
            // stripped.
            if (text.contains("<macro ")) write(p, MACRO.matcher(text).replaceAll(""));
        }
        for (Path p : files) {
            String text = read(p);
            String out = text;
            if (p.getParent().getFileName().toString().startsWith("values")) {
                out = ID.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
                out = ATTR_FMT1.matcher(out).replaceAll("<attr name=\"$1\"");
                out = ATTR_FMT2.matcher(out).replaceAll("<attr name=\"$1\"");
                // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
                // format="fraction" name="w">50%</item>.
                out = DIMEN_PCT.matcher(out).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                out = out.replace("\"@id/", "\"@+id/");
            }
            for (Map.Entry<String, String> e : macros.entrySet()) {
                // A reference is replaced only when a quote or '<' follows it, so "@macro/a" never
                // matches inside "@macro/ab". For example, with m mapped to @string/x,
                // text="@macro/m" becomes text="@string/x".
                out = out.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            // Unchanged files are not rewritten.
            if (!out.equals(text)) write(p, out);
        }
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    private static void write(Path p, String s) throws IOException {
        Files.write(p, s.getBytes(StandardCharsets.UTF_8));
    }
}
