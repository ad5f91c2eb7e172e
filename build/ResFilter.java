// Copies library res/ folders into a form that Debian's aapt (v1, framework-res API 29) accepts.
// usage: java ResFilter.java <framework-public-symbols.txt> <outDir> <name>=<resDir> ...
//   - <macro> elements (aapt2-only) are removed and @macro/x references replaced by their value
//   - <id name="x"/> becomes <item type="id" name="x"/>; <overlayable>, <staging-public-group> dropped
//   - duplicate <attr> children in a <declare-styleable> are dropped, android:X children lose format=
//   - <dimen>30%</dimen> becomes <item type="dimen">30%</item>
//   - @id/x in layouts etc. becomes @+id/x
//   - android:X attributes, style items and <attr name="android:X"/> that framework-res does not know
//     are dropped, and so is any value referring to an android resource it does not know
//     (colours, dimens, integers, bools, strings whose value is such a reference keep a stand-in value)
//     (the library R classes get those styleable entries back from BuildR.java)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class ResFilter {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final Pattern REF = Pattern.compile("[@?]\\*?android:(?:([a-zA-Z-]+)/)?([A-Za-z0-9_.]+)");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static Set<String> known = new HashSet<>();
  static Map<String, String> macros = new HashMap<>();
  static int dropped = 0;

  public static void main(String[] a) throws Exception {
    for (String l : Files.readAllLines(Paths.get(a[0]))) known.add(l.trim().replace('.', '_'));
    Path out = Paths.get(a[1]);
    List<String[]> libs = new ArrayList<>();
    for (int i = 2; i < a.length; i++) libs.add(a[i].split("=", 2));
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    DocumentBuilder db = f.newDocumentBuilder();
    // pass 1: macros
    for (String[] lib : libs) {
      try (var s = Files.walk(Paths.get(lib[1]))) {
        for (Path p : (Iterable<Path>) s::iterator) {
          if (!p.toString().endsWith(".xml") || !p.getParent().getFileName().toString().startsWith("values")) continue;
          Document d = db.parse(p.toFile());
          NodeList ms = d.getElementsByTagName("macro");
          for (int i = 0; i < ms.getLength(); i++) {
            Element m = (Element) ms.item(i);
            macros.put(m.getAttribute("name"), m.getTextContent().trim());
          }
        }
      }
    }
    Transformer tf = TransformerFactory.newInstance().newTransformer();
    for (String[] lib : libs) {
      Path src = Paths.get(lib[1]), dst = out.resolve(lib[0]);
      try (var s = Files.walk(src)) {
        for (Path p : (Iterable<Path>) s::iterator) {
          Path q = dst.resolve(src.relativize(p).toString());
          if (Files.isDirectory(p)) { Files.createDirectories(q); continue; }
          if (!p.toString().endsWith(".xml")) { Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING); continue; }
          Document d = db.parse(p.toFile());
          boolean values = p.getParent().getFileName().toString().startsWith("values");
          if (values) filterValues(d); else filterXml(d.getDocumentElement());
          tf.transform(new DOMSource(d), new StreamResult(q.toFile()));
        }
      }
    }
    System.out.println("ResFilter: " + macros.size() + " macros inlined, " + dropped + " unknown-to-aapt items dropped");
  }

  static String expandMacros(String v) {
    for (int i = 0; i < 10 && v != null && v.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(v);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  // true if the text refers to an android resource that framework-res (API 29) lacks
  static boolean badRef(String v, String defaultType) {
    if (v == null) return false;
    Matcher m = REF.matcher(v.trim());
    while (m.find()) {
      if (m.group().contains("*")) return true;
      String type = m.group(1) != null ? m.group(1) : (m.group().startsWith("?") ? "attr" : defaultType);
      if (type == null) continue;
      if (!known.contains(type + "/" + m.group(2).replace('.', '_'))) return true;
    }
    return false;
  }

  static void filterValues(Document d) {
    Element root = d.getDocumentElement();
    List<Node> kids = new ArrayList<>();
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) kids.add(n);
    for (Node n : kids) {
      if (!(n instanceof Element)) continue;
      Element e = (Element) n;
      String tag = e.getTagName();
      switch (tag) {
        case "macro": case "overlayable": case "staging-public-group": case "staging-public-group-final":
          root.removeChild(e); continue;
        case "id": {
          Element it = d.createElement("item");
          it.setAttribute("type", "id");
          it.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(it, e); continue;
        }
        case "dimen": {
          if (e.getTextContent().trim().endsWith("%")) {                // aapt v1: "Fraction types not allowed"
            Element it = d.createElement("item");
            it.setAttribute("type", "dimen");
            it.setAttribute("name", e.getAttribute("name"));
            it.setTextContent(e.getTextContent().trim());
            root.replaceChild(it, e); continue;
          }
          break;
        }
        case "declare-styleable": {
          Set<String> seen = new HashSet<>();
          for (Element c : children(e)) {
            String nm = c.getAttribute("name");
            boolean unknownAndroid = nm.startsWith("android:") && !known.contains("attr/" + nm.substring(8));
            if (!seen.add(nm) || unknownAndroid) { e.removeChild(c); dropped++; continue; }
            if (nm.startsWith("android:") && c.hasAttribute("format")) {   // aapt v1: "already been defined"
              c.removeAttribute("format");
              while (c.getFirstChild() != null) c.removeChild(c.getFirstChild());
            }
          }
          continue;
        }
        case "style": {
          String parent = e.getAttribute("parent");
          if (badRef(parent, "style")) { e.setAttribute("parent", ""); dropped++; }
          for (Element c : children(e)) {
            String nm = c.getAttribute("name");
            String v = expandMacros(c.getTextContent());
            if ((nm.startsWith("android:") && !known.contains("attr/" + nm.substring(8))) || badRef(v, null)) {
              e.removeChild(c); dropped++;
            } else if (!v.equals(c.getTextContent())) c.setTextContent(v);
          }
          continue;
        }
      }
      {
        {
          String v = e.getTextContent();
          String x = expandMacros(v);
          if (badRef(x, null) && children(e).isEmpty()) {
            // a value that only exists on newer framework-res, e.g. @android:color/system_accent1_600:
            // keep the resource (others refer to it) with a neutral stand-in value
            String type = tag.equals("item") ? e.getAttribute("type") : tag;
            String stand = Map.of("color", "#ff808080", "dimen", "0dp", "integer", "0", "bool", "false",
                "string", "", "fraction", "0%").get(type);
            if (stand != null) { e.setTextContent(stand); dropped++; continue; }
          }
          if (badRef(x, null) || badRef(e.getAttribute("parent"), null)) { root.removeChild(e); dropped++; continue; }
          for (Element c : children(e)) if (badRef(c.getTextContent(), null)) { e.removeChild(c); dropped++; }
          if (!x.equals(v) && children(e).isEmpty()) e.setTextContent(x);
        }
      }
    }
  }

  static void filterXml(Element e) {
    NamedNodeMap as = e.getAttributes();
    List<Attr> drop = new ArrayList<>();
    for (int i = 0; i < as.getLength(); i++) {
      Attr at = (Attr) as.item(i);
      String v = expandMacros(at.getValue());
      if (v.startsWith("@id/")) v = "@+id/" + v.substring(4);           // aapt v1 wants ids declared first
      if (!v.equals(at.getValue())) at.setValue(v);
      if (ANDROID_NS.equals(at.getNamespaceURI()) && !known.contains("attr/" + at.getLocalName())) drop.add(at);
      else if (badRef(v, null)) drop.add(at);
    }
    for (Attr at : drop) { e.removeAttributeNode(at); dropped++; }
    for (Element c : children(e)) filterXml(c);
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }
}
