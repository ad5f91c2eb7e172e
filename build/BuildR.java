// Writes one R.java per library package, with exactly the symbols of that library's R.txt and the ids
// aapt gave them in the merged resource table (aapt --output-text-symbols). Styleable arrays are
// rebuilt from attribute ids and sorted, so framework attributes that Debian's framework-res (API 29)
// lacks, e.g. android:lStar, keep their real ids and indices. Symbols that the merged table lacks get
// an id in package 0x7e, which no resource has: looking one up throws Resources.NotFoundException.
// usage: java BuildR.java <merged R.txt> <gen dir> <package>=<library R.txt> ...
import java.nio.file.*;
import java.util.*;

public class BuildR {
  public static void main(String[] a) throws Exception {
    Map<String, String> merged = new HashMap<>();
    for (String l : Files.readAllLines(Paths.get(a[0]))) {
      String[] p = l.split(" ", 4);
      if (p.length == 4 && p[0].equals("int")) merged.put(p[1] + "/" + p[2], p[3]);
    }
    int dummy = 0x7e000000, missing = 0;
    Set<String> done = new HashSet<>();
    for (int i = 2; i < a.length; i++) {
      String[] kv = a[i].split("=", 2);
      String pkg = kv[0];
      if (!done.add(pkg)) continue;
      List<String> lines = Files.readAllLines(Paths.get(kv[1]));
      Map<String, List<String>> byType = new TreeMap<>();
      Map<String, String[]> arrays = new LinkedHashMap<>();            // styleable -> lib array values
      Map<String, List<String>> childNames = new HashMap<>();          // styleable -> child field names
      Map<String, Integer> childIndex = new HashMap<>();
      for (String l : lines) {
        String[] p = l.split(" ", 4);
        if (p.length < 4) continue;
        if (p[0].equals("int[]")) {
          String body = p[3].replace("{", "").replace("}", "").trim();
          arrays.put(p[2], body.isEmpty() ? new String[0] : body.split("\\s*,\\s*"));
        } else if (p[1].equals("styleable")) {
          childIndex.put(p[2], Integer.parseInt(p[3].trim()));
        } else {
          String v = merged.get(p[1] + "/" + p[2]);
          if (v == null) { v = String.format("0x%08x", dummy++); missing++; }
          byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add("    public static int " + p[2] + " = " + v + ";");
        }
      }
      Map<String, List<String>> owned = new HashMap<>();
      for (String c : childIndex.keySet()) owned.computeIfAbsent(arrayOwner(c, arrays.keySet()), k -> new ArrayList<>()).add(c);
      List<String> sty = new ArrayList<>();
      for (var e : arrays.entrySet()) {
        String s = e.getKey();
        String[] vals = e.getValue();
        List<long[]> items = new ArrayList<>();                      // {id, childNo}
        List<String> kids = new ArrayList<>();
        for (String ck : owned.getOrDefault(s, List.of())) {
          var c = Map.entry(ck, childIndex.get(ck));
          int idx = c.getValue();
          if (idx >= vals.length) continue;
          long id = Long.decode(vals[idx]);
          if (id == 0) {                                               // library attribute: look it up by name
            String attr = c.getKey().substring(s.length() + 1);
            String v = merged.get("attr/" + attr);
            if (v == null) { id = dummy++; missing++; } else id = Long.decode(v);
          }
          items.add(new long[] {id, kids.size()});
          kids.add(c.getKey());
        }
        items.sort(Comparator.comparingLong(x -> x[0]));
        StringBuilder arr = new StringBuilder();
        for (int k = 0; k < items.size(); k++) {
          arr.append(k == 0 ? "" : ", ").append(String.format("0x%08x", items.get(k)[0]));
          sty.add("    public static int " + kids.get((int) items.get(k)[1]) + " = " + k + ";");
        }
        sty.add("    public static int[] " + s + " = { " + arr + " };");
      }
      if (!sty.isEmpty()) byType.put("styleable", sty);
      StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      for (var e : byType.entrySet()) {
        out.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
        for (String f : e.getValue()) out.append(f).append('\n');
        out.append("  }\n");
      }
      out.append("}\n");
      Path dst = Paths.get(a[1], pkg.replace('.', '/'), "R.java");
      Files.createDirectories(dst.getParent());
      Files.writeString(dst, out);
    }
    System.out.println("BuildR: " + done.size() + " library R classes, " + missing + " symbols not in the merged table");
  }

  // the longest styleable name that is a prefix of the child field name
  static String arrayOwner(String child, Set<String> names) {
    String best = "";
    for (String n : names) if (child.startsWith(n + "_") && n.length() > best.length()) best = n;
    return best;
  }
}
