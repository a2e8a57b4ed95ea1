#!/usr/bin/env python3
"""Fast compile check of what pom.xml compiles (src/main/java + stubs/ less tools/excluded.txt), without Maven:
kotlinc (Compose + serialization plugins) then javac, over the same sources. No annotation processing, so
classes only kapt makes (Hilt_*, Dagger*_HiltComponents_SingletonC, missing _Factory/_Impl) show as errors here.
Needs one `mvn -B -q compile` first (AAR and R classes in tools/android-libs/target/classes, compiler plugins in
app/target/kotlin-plugins; a failure in the app module there does not matter).
    python3 tools/compile-check.py            print the errors of the files that are in, per file
    python3 tools/compile-check.py --exclude  put every failing file on tools/excluded.txt, until all that is in compiles
"""
import glob, os, re, shutil, subprocess, sys, fcntl, time
ROOT = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip() or os.getcwd()
os.chdir(ROOT)
M2 = os.path.expanduser('~/.m2/repository')
WORK = os.path.join(ROOT, 'app', 'target', 'compile-check')
LIBS = os.path.join(ROOT, 'tools', 'android-libs')
os.makedirs(WORK, exist_ok=True)
KC = ':'.join(glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar') + [
    M2 + '/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar',
    M2 + '/org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar',
    M2 + '/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    M2 + '/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar',
    M2 + '/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    M2 + '/org/jetbrains/annotations/13.0/annotations-13.0.jar',
    M2 + '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar'])
cpf = os.path.join(WORK, 'cp.txt')
if not os.path.exists(cpf) or os.path.getmtime(cpf) < os.path.getmtime(os.path.join(LIBS, 'pom.xml')):
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(LIBS, 'pom.xml'), 'dependency:build-classpath',
                    '-Dmdep.outputFile=' + cpf, '-Dmdep.includeScope=compile'], check=True)
CP = ':'.join([open(cpf).read().strip(), os.path.join(LIBS, 'target', 'classes'),
               M2 + '/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar',
               M2 + '/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar'])
RGEN = os.path.join(LIBS, 'target', 'generated-sources', 'aapt')
PLUGINS = os.path.join(ROOT, 'app', 'target', 'kotlin-plugins')
EXCL = 'tools/excluded.txt'
EXCLUDE = '--exclude' in sys.argv


def load():
    d = {}
    for l in open(EXCL):
        if l.strip() and not l.startswith('#'):
            p = re.split(r'\s+#\s*', l.strip(), 1)
            d[p[0]] = p[1] if len(p) > 1 else ''
    return d


def save(d):
    hdr = [l for l in open(EXCL) if l.startswith('#')]
    with open(EXCL, 'w') as f:
        f.writelines(hdr)
        for k in sorted(d): f.write(f'{k}  # {d[k]}\n')


def sources(d):
    out = []
    for base in ('src/main/java', 'stubs'):
        for dp, dn, fn in os.walk(base):
            for f in fn:
                rel = os.path.relpath(os.path.join(dp, f), base)
                if rel not in d and f.endswith(('.kt', '.java')): out.append(os.path.join(ROOT, base, rel))
    return out


def rel(path):
    path = os.path.relpath(os.path.realpath(path), ROOT)
    for base in ('src/main/java/', 'stubs/'):
        if path.startswith(base): return path[len(base):]
    return None


def slot():
    """At most 4 compiler runs at once on this machine (each wants several GB)."""
    while True:
        for i in ([int(os.environ['COMPILE_CHECK_SLOT'])] if 'COMPILE_CHECK_SLOT' in os.environ else range(4)):
            f = open(f'/tmp/compile-check-slot-{i}.lock', 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB); return f
            except OSError:
                f.close()
        time.sleep(5)


def run(cmd, log):
    lock = slot()
    try:
        r = subprocess.run(cmd, capture_output=True, text=True)
    finally:
        lock.close()
    txt = r.stdout + r.stderr
    open(os.path.join(WORK, log), 'w').write(txt)
    return r.returncode, txt


def errors(txt, pattern):
    bad = {}
    for m in re.finditer(pattern, txt, re.M):
        r = rel(m.group(1))
        if r: bad.setdefault(r, []).append(f'{m.group(2)}: {m.group(3).strip()}')
    return bad


while True:
    d = load()
    files = sources(d)
    kout = os.path.join(WORK, 'kotlin'); shutil.rmtree(kout, ignore_errors=True)
    with open(os.path.join(WORK, 'kotlinc-args.txt'), 'w') as f:
        f.write('\n'.join(['-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn', '-cp', CP, '-d', kout,
                           '-Xplugin=' + PLUGINS + '/compose-compiler.jar',
                           '-Xplugin=' + PLUGINS + '/serialization-compiler.jar', RGEN] + files))
    rc, txt = run(['java', '-Xmx6g', '-Xss8m', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                   '@' + os.path.join(WORK, 'kotlinc-args.txt')], 'kotlinc.log')
    bad = errors(txt, r'^(?:e: )?(?:file://)?([^\s:]+\.(?:kt|java)):(\d+):\d+:? error: (.*)$')
    tool = 'kotlinc'
    if rc == 0:
        jout = os.path.join(WORK, 'java'); shutil.rmtree(jout, ignore_errors=True)
        jfiles = [f for f in files if f.endswith('.java')] + glob.glob(RGEN + '/**/*.java', recursive=True)
        with open(os.path.join(WORK, 'javac-args.txt'), 'w') as f:
            f.write('\n'.join(['-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '--release', '17',
                               '-cp', CP + ':' + kout, '-d', jout] + jfiles))
        rc, txt = run(['javac', '-J-Xmx4g', '@' + os.path.join(WORK, 'javac-args.txt')], 'javac.log')
        bad = errors(txt, r'^(/[^\s:]+\.java):(\d+): error: (.*)$')
        tool = 'javac'
    if rc != 0 and not bad:
        print(txt[-3000:]); sys.exit(f'{tool} failed without file errors (log in app/target/compile-check)')
    if not bad:
        print(f'all {len(files)} files that are in compile (kotlinc + javac); {len(d)} stay on {EXCL}')
        sys.exit(0)
    if not EXCLUDE:
        for f in sorted(bad):
            print(f'{f}')
            for e in bad[f][:5]: print(f'    {e}')
        sys.exit(f'{tool}: {len(bad)} files fail (full log in app/target/compile-check/{tool}.log)')
    print(f'{tool}: {len(bad)} files fail; put on {EXCL}', flush=True)
    d.update({f: f'{tool}: {bad[f][0].split(": ", 1)[1][:150]}' for f in bad})
    save(d)
