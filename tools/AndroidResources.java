/*
 * Turns a set of AARs and the app's res folder into a resource APK, library R classes and a
 * Robolectric config by driving the aapt 1 command line and editing the files around it. Arguments
 * land in the static map A and are read through p(), and every error ends the process through
 * fail(). main runs its steps in a fixed order: unpack each AAR, gather macros from all libraries
 * before any file is patched, scan for ids, retry aapt, optionally swap two type ids, then
 * generate R classes from the final R.txt. The swap is shared state: main sets swapA and swapB,
 * and remap, swapArsc and swapXml read them while resources.ap_ is rewritten in place.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Builds the Android resource APK for a Maven build with Debian's aapt (v1, API 29), no SDK, no Gradle.
 * Run with the single-file source launcher (java tools/AndroidResources.java key=value ...):
 *  1. unzips every AAR in aars= : classes.jar (+libs/*.jar) into classes=, res/ into out=/aar-res/NAME
 *     (leaving out folders qualified -vNN with NN > maxApi=, and patching aapt2-only syntax);
 *  2. runs aapt package (app res first, then AAR res as overlays) -> out=/resources.ap_, R.txt;
 *  3. writes an R.java for every library package (names from the AAR's R.txt, ids from the final R.txt)
 *     into gen=, and checks that every id of the checked-in app R.java (appR=) is what aapt assigned;
 *  4. writes testConfig=/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidResources {
    static final Map<String, String> A = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so "res=a=b" maps res to "a=b"; a repeated key
        // keeps its last value, and an argument without '=' makes substring throw.
        for (String a : args) { int i = a.indexOf('='); A.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        // These six keys are required: p() exits with status 1 if one is absent, before any folder
        // is deleted.
        Path aars = p("aars"), out = p("out"), classes = p("classes"), gen = p("gen");
        Path manifest = p("manifest"), res = p("res");
        int maxApi = Integer.parseInt(A.getOrDefault("maxApi", "29"));
        String aapt = A.getOrDefault("aapt", "aapt");
        String fw = A.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        if (!Files.isRegularFile(Path.of(fw)))
            fail("framework-res.apk not found at " + fw + ": run apt-get install -y aapt android-framework-res");
        // out and gen are rebuilt from scratch so nothing of an earlier run survives; classes is
        // kept, but its META-INF/services is cleared because unzipJar appends to service files and
        // would otherwise repeat every registration on each run.
        deleteTree(out); deleteTree(gen);
        Files.createDirectories(out); Files.createDirectories(gen); Files.createDirectories(classes);
        deleteTree(classes.resolve("META-INF/services"));

        List<Lib> libs = new ArrayList<>();
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) { aarFiles = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aarFiles) libs.add(unpack(aar, out.resolve("aar-res"), classes, maxApi));
        // overlay order: libraries with more resources (higher level: material, constraintlayout, appcompat) win
        libs.sort(Comparator.comparingInt((Lib l) -> -l.rTxt.size()).thenComparing(l -> l.name));
        // All macros are gathered before any file is patched, since patchRes deletes the
        // definitions it reads and one library may reference a macro defined in another; for a
        // name defined twice, the later library in sorted order wins.
        Map<String, String> macros = new HashMap<>();
        for (Lib l : libs) if (l.res != null) collectMacros(l.res, macros);
        for (Lib l : libs) if (l.res != null) patchRes(l.res, macros);
        // aapt 1 rejects @id/x used before @+id/x in a file (aapt2 allows it): declare every @+id as a values id
        Set<String> ids = new TreeSet<>();
        List<Path> allRes = new ArrayList<>(List.of(res));
        for (Lib l : libs) if (l.res != null) allRes.add(l.res);
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        // The whole file text is searched, so a match inside an XML comment is declared too; the
        // TreeSet removes duplicates and sorts the names.
        for (Path r : allRes) for (Path f : xmlFiles(r)) { Matcher m = plusId.matcher(Files.readString(f)); while (m.find()) ids.add(m.group(1)); }
        Path idsRes = out.resolve("aar-res/_ids/res");
        Files.createDirectories(idsRes.resolve("values"));
        // No escaping is needed: the pattern above admits only letters, digits, '_' and '.' in a
        // name.
        Files.writeString(idsRes.resolve("values/ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + ids.stream().map(i -> "    <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");

        // aapt gives the first -S folder defining a resource precedence, so the app's res beats
        // every library and the sort above decides between libraries; --auto-add-overlay lets
        // later folders add resources the first lacks, and -m creates package folders for the
        // R.java written under -J.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-S", res.toString()));
        for (Lib l : libs) if (l.res != null) { cmd.add("-S"); cmd.add(l.res.toString()); }
        cmd.add("-S"); cmd.add(idsRes.toString());
        if (A.containsKey("assets") && Files.isDirectory(p("assets"))) { cmd.add("-A"); cmd.add(p("assets").toString()); }
        Path rDir = out.resolve("r");
        Files.createDirectories(rDir);
        // -I resolves android: references against the framework APK, --output-text-symbols writes
        // R.txt into out, and -F names the APK that the test config points at.
        cmd.addAll(List.of("-I", fw, "-J", rDir.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // android: attributes newer than the framework-res.apk given to aapt (API 29), e.g. android:lStar (31),
        // are removed from the AAR values and the aapt run repeated; writeRJava puts them back in the styleables.
        Pattern unknownAttr = Pattern.compile("unable to find attribute android:(\\w+)|No resource found that matches the given name: attr 'android:(\\w+)'");
        // Each attempt reruns the full command on the library files as the previous attempt left
        // them; the loop ends on exit code 0, or fails when the log names no removable attribute
        // or on attempt 21, so aapt runs at most 22 times.
        for (int attempt = 0; ; attempt++) {
            Process pr;
            try { pr = new ProcessBuilder(cmd).redirectErrorStream(true).start(); }
            catch (IOException e) { fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res"); return; }
            // The output is read to its end before waitFor so aapt cannot block on a full pipe.
            String log = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (pr.waitFor() == 0) break;
            Set<String> newer = new TreeSet<>();
            Matcher m = unknownAttr.matcher(log);
            while (m.find()) newer.add(m.group(1) != null ? m.group(1) : m.group(2));
            // A failure that is not about an unknown android: attribute would repeat on every run,
            // so the log is printed and the build stops.
            if (newer.isEmpty() || attempt > 20) { System.err.println(log); fail("aapt failed (command in " + out.resolve("aapt-command.txt") + ")"); }
            System.out.println("[android-resources] removing android: attributes unknown to aapt's API 29: " + newer);
            for (Lib l : libs) if (l.res != null) for (Path f : xmlFiles(l.res)) {
                // Only libraries' values folders are edited; the app's res and the generated ids
                // folder stay as they are.
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                String s = Files.readString(f), o = s;
                // e.g. with lStar in the set, <attr name="android:lStar"/> and <item
                // name="android:lStar">0.5</item> are removed with the whitespace before them; an
                // attr that still carries other attributes is not matched.
                for (String a : newer) {
                    s = s.replaceAll("\\s*<attr\\s+name=\"android:" + a + "\"\\s*/>", "");
                    s = s.replaceAll("\\s*<item\\s+name=\"android:" + a + "\"\\s*>[^<]*</item>", "");
                }
                if (!s.equals(o)) Files.writeString(f, s);
            }
        }

        // final symbols
        Map<String, String> finalSyms = readRTxt(out.resolve("R.txt"));
        if (A.containsKey("appR")) {
            // aapt 1 forces attr to type 0x01; if R.java has another type there (anim), public.xml pinned it elsewhere:
            // swap the two type ids in resources.arsc, every compiled XML and R.txt.
            Map<String, Integer> want = typeIds(Files.readAllLines(p("appR")), true), got = new HashMap<>();
            for (String line : finalSyms.values()) { String[] w = line.split(" ", 4);
                // e.g. "int anim fade 0x7f020000" gives anim = 0x02: the shift binds tighter than
                // the mask, leaving the third byte.
                if (w[0].equals("int") && !w[1].equals("styleable")) got.putIfAbsent(w[1], Integer.decode(w[3]) >>> 16 & 0xff); }
            // A swap needs R.java to put a type other than attr at 0x01, aapt to put that type
            // elsewhere and to give 0x01 to attr; e.g. R.java anim 0x7f01xxxx against aapt anim
            // 0x7f02xxxx sets swapA 1 and swapB 2.
            for (Map.Entry<String, Integer> e : want.entrySet())
                if (e.getValue() == 1 && !e.getKey().equals("attr") && got.get(e.getKey()) != null && got.get(e.getKey()) != 1
                        && Integer.valueOf(1).equals(got.get("attr"))) {
                    // These must be set before swapTypesInApk, since remap reads them for every id
                    // it rewrites.
                    swapA = 1; swapB = got.get(e.getKey());
                    System.out.printf("[android-resources] swapping type ids 0x01 (attr) <-> 0x%02x (%s) to match R.java%n", swapB, e.getKey());
                    swapTypesInApk(out.resolve("resources.ap_"));
                    Map<String, String> sw = new LinkedHashMap<>();
                    // Every app id (package byte 0x7f) in a line, including each one in a
                    // styleable array, goes through the same remap as the binary table, so R.txt
                    // and resources.ap_ agree.
                    Pattern hex = Pattern.compile("0x7f[0-9a-fA-F]{6}");
                    for (Map.Entry<String, String> f : finalSyms.entrySet()) {
                        Matcher m = hex.matcher(f.getValue()); StringBuilder sb = new StringBuilder();
                        while (m.find()) m.appendReplacement(sb, String.format("0x%08x", remap(Integer.parseUnsignedInt(m.group().substring(2), 16))));
                        m.appendTail(sb); sw.put(f.getKey(), sb.toString());
                    }
                    finalSyms = sw;
                    Files.write(out.resolve("R.txt"), finalSyms.values());
                    break;
                }
        }
        String appPkg = manifestPackage(manifest);
        // Seeding with the app package means no library R.java is written into the app's package,
        // and a library whose package is already done is skipped, so the earlier one in sorted
        // order provides that R class.
        Set<String> done = new HashSet<>(Set.of(appPkg));
        int nR = 0;
        for (Lib l : libs) {
            if (l.rTxt.isEmpty() || !done.add(l.pkg)) continue;
            writeRJava(gen, l.pkg, l.rTxt, finalSyms); nR++;
        }
        if (A.containsKey("appR")) checkAppR(p("appR"), finalSyms);
        if (A.containsKey("testConfig")) {
            Path tc = p("testConfig").resolve("com/android/tools/test_config.properties");
            Files.createDirectories(tc.getParent());
            String s = "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                    + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                    + (A.containsKey("assets") ? "android_merged_assets=" + p("assets").toAbsolutePath() + "\n" : "")
                    + "android_custom_package=" + appPkg + "\n";
            // A backslash is an escape character in a properties file, so Windows paths are
            // written with forward slashes.
            Files.writeString(tc, s.replace("\\", "/"));
        }
        System.out.printf("[android-resources] %d AARs, %d res overlays, %d library R classes, %d symbols, %d ms%n",
                libs.size(), libs.stream().filter(l -> l.res != null).count(), nR, finalSyms.size(), System.currentTimeMillis() - t0);
    }

    static Path p(String k) { String v = A.get(k); if (v == null) fail("missing argument " + k + "="); return Path.of(v); }
    static void fail(String m) { System.err.println("[android-resources] ERROR: " + m); System.exit(1); }

    /**
     * res stays null when no resource file of the AAR was kept; rTxt keeps R.txt lines in file
     * order, which writeRJava needs to find styleable indices right after their array.
     */
    static class Lib { String name, pkg; Path res; Map<String, String> rTxt = new LinkedHashMap<>(); }

    /**
     * Matches only a trailing version qualifier: "drawable-v21" yields 21, "values-night" yields
     * nothing.
     */
    static final Pattern VQ = Pattern.compile("-v(\\d+)$");

    static Lib unpack(Path aar, Path resRoot, Path classes, int maxApi) throws IOException {
        Lib l = new Lib();
        l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path resOut = resRoot.resolve(l.name).resolve("res");
        boolean anyRes = false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unzipJar(in, classes); }
                } else if (n.startsWith("res/")) {
                    String[] parts = n.split("/");
                    if (parts.length != 3) continue;
                    Matcher m = VQ.matcher(parts[1]);
                    // e.g. with maxApi 29, "values-v31" is skipped while "drawable-v21" and
                    // unqualified folders are kept.
                    if (m.find() && Integer.parseInt(m.group(1)) > maxApi) continue; // aapt 10 knows API <= 29 only
                    Path f = resOut.resolve(parts[1]).resolve(parts[2]);
                    Files.createDirectories(f.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                    anyRes = true;
                } else if (n.equals("AndroidManifest.xml")) {
                    String s = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(s);
                    if (m.find()) l.pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    for (String line : new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        String[] w = line.trim().split(" ", 4);
                        // e.g. "int attr foo 0x7f030001" is stored under "attr foo"; lines of
                        // fewer than three words are skipped.
                        if (w.length >= 3) l.rTxt.put(w[1] + " " + w[2], line);
                    }
                }
            }
        }
        if (anyRes) l.res = resOut;
        return l;
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zi = new ZipInputStream(in);
        for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Entries whose normalized path leaves the classes folder, such as "../x.class", are
            // skipped.
            Path f = classes.resolve(n).normalize();
            if (!f.startsWith(classes)) continue;
            // Kotlin finds top-level functions of a class directory through META-INF/*.kotlin_module: keep them;
            // service registrations of several jars are merged
            if (n.startsWith("META-INF/services/") && !n.endsWith("/")) {
                Files.createDirectories(f.getParent());
                Files.write(f, (new String(zi.readAllBytes(), StandardCharsets.UTF_8) + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                continue;
            }
            // Keeps *.kotlin_module under META-INF and *.class outside it; META-INF/MANIFEST.MF,
            // META-INF/versions/9/module-info.class and a/b/x.properties are all skipped.
            if (!(n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) && (n.startsWith("META-INF/") || !n.endsWith(".class"))) continue;
            if (!f.startsWith(classes)) continue;
            Files.createDirectories(f.getParent());
            Files.copy(zi, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * The leading \s* makes removal also take the indentation before a macro; a body containing
     * '<' does not match.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /** aapt2-only syntax that aapt 1 rejects, rewritten to equivalent aapt 1 syntax. */
    static void patchRes(Path res, Map<String, String> macros) throws IOException {
        // Element rewrites apply to values folders only, while @macro/ references are replaced in
        // every XML file, layouts and drawables included.
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f), o = s;
            // e.g. <dimen name="x">30%</dimen> becomes <item name="x" type="dimen"
            // format="fraction">30%</item>, and a %p value is handled the same way.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                s = MACRO.matcher(s).replaceAll("");                                     // <macro> (aapt2, AGP 7+)
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"); // <id name=x/>
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // <dimen>30%</dimen>: aapt 1 says "Fraction types not allowed"
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // <attr format=.. name="android:x"/> inside declare-styleable: aapt 1 says "already defined"
                s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                // With the line above, either attribute order is covered: <attr name="android:x"
                // format="color"/> becomes <attr name="android:x"/>.
                s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
            }
            // e.g. with macro x defined as "@color/y", each "@macro/x" becomes "@color/y";
            // quoteReplacement keeps '$' and '\' in a value literal, and an undefined name stops
            // the build.
            if (s.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    if (v == null) fail("undefined macro " + m.group(1) + " in " + f);
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb); s = sb.toString();
            }
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) { return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }

    /** "type name" -> "int type name 0x7f..." or "int[] styleable name { ... }" */
    static Map<String, String> readRTxt(Path f) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f)) {
            // Four words are required, so an array line keeps its whole brace list in w[3]; the
            // key has the same "type name" shape as Lib.rTxt, so library symbols look up final
            // ones directly.
            String[] w = line.trim().split(" ", 4);
            if (w.length >= 4) m.put(w[1] + " " + w[2], line.trim());
        }
        return m;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) fail("no package in " + manifest);
        return m.group(1);
    }

    /** R.txt lines of one library, as "type name" -> line, in file order (arrays precede their index fields). */
    static void writeRJava(Path gen, String pkg, Map<String, String> libSyms, Map<String, String> finalSyms) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        List<String> keys = new ArrayList<>(libSyms.keySet());
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String[] w = libSyms.get(k).trim().split(" ", 4);
            if (w[0].equals("int[]")) {
                // styleable: children follow the array in R.txt
                String arr = w[2];
                // e.g. after "int[] styleable Foo {...}", the lines "int styleable Foo_bar 0" and
                // "int styleable Foo_baz 1" are consumed as children; the "int " check stops at a
                // following array such as Foo_Inner that shares the prefix.
                List<String> kids = new ArrayList<>();
                while (i + 1 < keys.size() && keys.get(i + 1).startsWith("styleable " + arr + "_")
                        && libSyms.get(keys.get(i + 1)).startsWith("int ")) kids.add(keys.get(++i));
                List<String> decls = styleable(arr, parseIds(w[3]), kids, libSyms, finalSyms);
                byType.computeIfAbsent("styleable", t -> new ArrayList<>()).addAll(decls);
                continue;
            }
            // Plain fields take their id from the final R.txt, so a library's R class carries the
            // ids aapt assigned in this build, not those shipped in the AAR.
            String line = finalSyms.get(k);
            if (line == null) continue; // resource left out (only defined in a -vNN folder above maxApi)
            String[] f = line.split(" ", 4);
            byType.computeIfAbsent(f[1], t -> new ArrayList<>()).add("public static final int " + f[2] + " = " + f[3] + ";");
        }
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidResources.java from aapt's R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n        private ").append(e.getKey()).append("() {}\n");
            for (String d : e.getValue()) sb.append("        ").append(d).append('\n');
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static List<Long> parseIds(String braces) {
        List<Long> r = new ArrayList<>();
        for (String t : braces.replaceAll("[{}]", " ").trim().split("[,\\s]+")) if (!t.isEmpty()) r.add(Long.decode(t));
        return r;
    }

    /** final array and indices; children that aapt dropped (android attrs newer than API 29) are put back
     *  with the framework id from the library's R.txt, keeping the array sorted as obtainStyledAttributes needs. */
    static List<String> styleable(String arr, List<Long> libIds, List<String> kids, Map<String, String> libSyms, Map<String, String> finalSyms) {
        String fin = finalSyms.get("styleable " + arr);
        if (fin == null) return List.of();
        List<Long> finIds = parseIds(fin.split(" ", 4)[3]);
        TreeMap<Long, List<String>> byId = new TreeMap<>();
        for (String kid : kids) {
            String name = kid.substring("styleable ".length());
            String fl = finalSyms.get(kid);
            long id;
            if (fl != null) id = finIds.get(Integer.parseInt(fl.split(" ", 4)[3].trim()));
            else {
                // A child aapt dropped takes its id from the library's own array at its library
                // index; an index past that array gives 0, which the check below skips.
                int li = Integer.parseInt(libSyms.get(kid).trim().split(" ", 4)[3].trim());
                id = li < libIds.size() ? libIds.get(li) : 0;
                // not android:* -> a stale symbol of an older dependency version in the library's R.txt: leave out
                if ((id >>> 24) != 0x01) continue;
            }
            byId.computeIfAbsent(id, x -> new ArrayList<>()).add(name);
        }
        List<String> out = new ArrayList<>();
        // The array lists the TreeMap keys in ascending order and each index is its id's position:
        // a 0x7f030005, b 0x01010001 and c 0x7f030002 give { 0x1010001, 0x7f030002, 0x7f030005 }
        // with b = 0, c = 1, a = 2.
        out.add("public static final int[] " + arr + " = { " + byId.keySet().stream().map(x -> "0x" + Long.toHexString(x))
                .collect(Collectors.joining(", ")) + " };");
        int idx = 0;
        for (List<String> names : byId.values()) { for (String n : names) out.add("public static final int " + n + " = " + idx + ";"); idx++; }
        return out;
    }

    /** every field of the checked-in R.java must have exactly the id aapt assigned (public.xml pins them). */
    static void checkAppR(Path appR, Map<String, String> finalSyms) throws IOException {
        String cls = null; List<String> bad = new ArrayList<>(); int n = 0;
        for (String line : Files.readAllLines(appR)) {
            // A class line other than R's sets the type of the fields that follow; fields before
            // any nested class are ignored.
            Matcher c = Pattern.compile("class\\s+(\\w+)\\s*\\{").matcher(line);
            if (c.find() && !c.group(1).equals("R")) { cls = c.group(1); continue; }
            // Only fields assigned a hex literal are checked; int[] arrays and decimal styleable
            // indices do not match.
            Matcher m = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)\\s*;").matcher(line);
            if (m.find() && cls != null) {
                n++;
                String got = finalSyms.get(cls + " " + m.group(1));
                String want = "int " + cls + " " + m.group(1) + " " + m.group(2).toLowerCase();
                if (!want.equals(got)) bad.add(want + "  but aapt: " + got);
            }
        }
        if (!bad.isEmpty()) fail(bad.size() + " of " + n + " ids in " + appR + " differ from aapt's:\n  " + String.join("\n  ", bad.subList(0, Math.min(30, bad.size()))));
        System.out.println("[android-resources] all " + n + " ids of " + appR.getFileName() + " match aapt's resource table");
    }

    /**
     * e.g. "public static final int fade=0x7f010000;" under class anim gives anim -> 0x01; later
     * ids of the same class are ignored.
     */
    static Map<String, Integer> typeIds(List<String> rJava, boolean x) {
        Map<String, Integer> m = new HashMap<>(); String cls = null;
        for (String line : rJava) {
            Matcher c = Pattern.compile("class\\s+(\\w+)\\s*\\{").matcher(line);
            if (c.find() && !c.group(1).equals("R")) { cls = c.group(1); continue; }
            Matcher v = Pattern.compile("=\\s*0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}\\s*;").matcher(line);
            if (v.find() && cls != null) m.putIfAbsent(cls, Integer.parseInt(v.group(1), 16));
        }
        return m;
    }

    // ---- type-id swap in the binary resource table and compiled XML (formats: AOSP ResourceTypes.h) ----
    static int swapA, swapB;

    /**
     * Exchanges the type byte of app ids only: with swapA 1 and swapB 2, 0x7f010003 becomes
     * 0x7f020003 and the reverse, while 0x01010000 and other types pass unchanged.
     */
    static int remap(int id) {
        if ((id >>> 24) != 0x7f || swapA == 0) return id;
        int t = (id >>> 16) & 0xff;
        if (t == swapA) return (id & 0xff00ffff) | (swapB << 16);
        if (t == swapB) return (id & 0xff00ffff) | (swapA << 16);
        return id;
    }

    static void remapValue(java.nio.ByteBuffer b, int v) { // Res_value at v: size(2) res0(1) dataType(1) data(4)
        // Types 0x01, 0x02, 0x07 and 0x08 are reference, attribute and their dynamic forms, whose
        // data is a resource id; colors, integers and strings are left alone.
        int dt = b.get(v + 3) & 0xff;
        if (dt == 0x01 || dt == 0x02 || dt == 0x07 || dt == 0x08) b.putInt(v + 4, remap(b.getInt(v + 4)));
    }

    /**
     * Top-level chunks are stepped through by their size field; in each package the two type names
     * are exchanged in the type string pool so each name follows its new id.
     */
    static void swapArsc(byte[] a) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(a).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int size = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < size; pos += b.getInt(pos + 4)) {
            if ((b.getShort(pos) & 0xffff) != 0x0200) continue; // package
            int phs = b.getShort(pos + 2) & 0xffff, pend = pos + b.getInt(pos + 4);
            // 268 is the offset of typeStrings in the package header, after the 8-byte chunk
            // header, the 4-byte id and the 256-byte name.
            int ts = pos + b.getInt(pos + 268);                   // typeStrings pool: index i = type id i+1
            int shs = b.getShort(ts + 2) & 0xffff, n = b.getInt(ts + 8);
            if (swapB > n) fail("type pool too small for swap");
            int oa = ts + shs + 4 * (swapA - 1), ob = ts + shs + 4 * (swapB - 1), t = b.getInt(oa);
            b.putInt(oa, b.getInt(ob)); b.putInt(ob, t);
            b.putInt(ts + 16, b.getInt(ts + 16) & ~1);            // no longer sorted
            for (int c = pos + phs; c < pend; c += b.getInt(c + 4)) {
                int ct = b.getShort(c) & 0xffff;
                if (ct != 0x0201 && ct != 0x0202) continue;
                int id = b.get(c + 8) & 0xff;
                b.put(c + 8, (byte) (id == swapA ? swapB : id == swapB ? swapA : id));
                if (ct != 0x0201) continue;                        // ResTable_type
                // count is the number of entries and start the offset of entry data from the chunk
                // start; the offset array after the chunk header places each entry within that
                // data.
                int chs = b.getShort(c + 2) & 0xffff, count = b.getInt(c + 12), start = b.getInt(c + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(c + chs + 4 * i);
                    if (off == -1) continue;
                    int e = c + start + off, es = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                    if ((flags & 1) == 0) { remapValue(b, e + es); continue; }
                    b.putInt(e + 8, remap(b.getInt(e + 8)));       // parent
                    // A bag holds its parent id at +8 and its count at +12, then count maps of 12
                    // bytes: a 4-byte key id and an 8-byte value.
                    int nm = b.getInt(e + 12);
                    int[][] maps = new int[nm][];
                    for (int k = 0; k < nm; k++) {
                        int m = e + es + 12 * k;
                        b.putInt(m, remap(b.getInt(m)));
                        remapValue(b, m + 4);
                        maps[k] = new int[] {b.getInt(m), b.getInt(m + 4), b.getInt(m + 8)};
                    }
                    Arrays.sort(maps, (x, y) -> Integer.compareUnsigned(x[0], y[0])); // bags stay sorted by key
                    for (int k = 0; k < nm; k++) { int m = e + es + 12 * k; b.putInt(m, maps[k][0]); b.putInt(m + 4, maps[k][1]); b.putInt(m + 8, maps[k][2]); }
                }
            }
        }
    }

    static void swapXml(byte[] a) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(a).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int size = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < size; c += b.getInt(c + 4)) {
            int ct = b.getShort(c) & 0xffff, hs = b.getShort(c + 2) & 0xffff, cs = b.getInt(c + 4);
            // The resource map holds the attribute id for each attribute name string, so a moved
            // app attribute still resolves.
            if (ct == 0x0180) for (int i = c + hs; i < c + cs; i += 4) b.putInt(i, remap(b.getInt(i))); // resource map
            else if (ct == 0x0102) {                               // start element
                // ext is the element extension after the node header; attributeStart,
                // attributeSize and attributeCount sit at +8, +10 and +12, and each attribute's
                // typed value starts 12 bytes in.
                int ext = c + hs, as = b.getShort(ext + 8) & 0xffff, asz = b.getShort(ext + 10) & 0xffff, ac = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < ac; i++) remapValue(b, ext + as + i * asz + 12);
            } else if (ct == 0x0104) remapValue(b, c + hs + 4);   // cdata
        }
    }

    /**
     * All entries are written to a sibling .tmp file, which then replaces the APK, so the original
     * is swapped only once every entry is written.
     */
    static void swapTypesInApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile z = new ZipFile(apk.toFile()); ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                byte[] d = z.getInputStream(e).readAllBytes();
                // resources.arsc is patched as a table; an .xml entry is patched only when it
                // starts with chunk type 0x0003, the compiled XML marker, so plain-text XML is
                // left untouched.
                if (e.getName().equals("resources.arsc")) swapArsc(d);
                else if (e.getName().endsWith(".xml") && d.length > 8 && d[0] == 3 && d[1] == 0) swapXml(d);
                ZipEntry n = new ZipEntry(e.getName());
                // ZipOutputStream needs size and CRC before a stored entry is written; other
                // entries are deflated again with its defaults.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32(); crc.update(d);
                    n.setMethod(ZipEntry.STORED); n.setSize(d.length); n.setCompressedSize(d.length); n.setCrc(crc.getValue());
                }
                zo.putNextEntry(n); zo.write(d); zo.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse order of sorted paths puts children before their parent, so each folder is
        // already empty when deleted.
        try (Stream<Path> s = Files.walk(d)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }
}
