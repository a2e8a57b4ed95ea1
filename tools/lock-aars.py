#!/usr/bin/env python3
"""Computes the full, Gradle-like (highest version wins) closure of the AARs/jars named in
tools/aars.txt using Maven's own dependency *collection* (dependency:tree downloads POMs only, so
untyped refs to AARs do not fail), then writes a flat, correctly typed dependency list (each with
<exclusions>*:*) between the BEGIN/END LOCK markers of pom.xml (main, then test-only with scope test).
Run it after editing tools/aars.txt:
    python3 tools/lock-aars.py
A clean checkout then needs only `mvn`."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

def seeds(path, test):
    out = []
    for line in open(path):
        line = line.split('#')[0].strip()
        if line and not line.startswith('!'):
            p = line.split(':')
            if (len(p) > 4 and p[4] == 'test') == test and not (len(p) > 4 and p[4] == 'direct'): out.append((p[0], p[1], p[2], p[3] if len(p) > 3 else 'aar'))
    return out

def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (1, 0, x) for x in re.split(r'[.\-]', v)]

def packaging(g, a, v):
    f = os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
    try:
        r = ET.parse(f).getroot(); p = r.find(NS + 'packaging')
        return p.text.strip() if p is not None else 'jar'
    except Exception:
        return None

def missing(g, a, v):
    # the registry did not serve this POM (seen on an earlier try): do not align to it
    f = os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
    return not os.path.exists(f) and os.path.exists(f + '.lastUpdated')

def collect(deps, pins):
    d = tempfile.mkdtemp(prefix='aarlock')
    dm = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                 + (f'<type>{t}</type>' if t != 'jar' else '') + '</dependency>\n'
                 for (g, a, t), v in sorted(pins.items()))
    dd = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
                 for g, a, v, t in deps)
    open(os.path.join(d, 'pom.xml'), 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version><packaging>pom</packaging>
<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement><dependencies>{dd}</dependencies></project>''')
    r = subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                        '-DoutputFile=' + os.path.join(d, 'tree.txt')], cwd=d, capture_output=True, text=True)
    out = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout + r.stderr)
    tree = open(os.path.join(d, 'tree.txt')).read() if os.path.exists(os.path.join(d, 'tree.txt')) else ''
    return r.returncode, out, tree

def resolve(deps):
    pins = {}
    for _ in range(200):
        rc, out, tree = collect(deps, pins)
        m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out)
        if m:
            tails = []
            for c in re.split(r', (?=[\w.\-]+:[\w.\-]+:\w+:)', m.group(1)):
                g, a, t, v = c.split(' -> ')[-1].split(':', 3)
                tails.append((g, a, t, v.strip('[]()').split(',')[0]))
            g, a, t = tails[0][:3]
            best = max([x[3] for x in tails] + [pv for (pg, pa, pt), pv in pins.items() if (pg, pa) == (g, a)], key=vkey)
            for tt in {t, 'jar', 'aar'}: pins[(g, a, tt)] = best
            continue
        m = re.search(r'No versions available for ([\w.\-]+):([\w.\-]+):(\w+):\[([\w.\-]+)\] within specified range', out)
        if m:
            # a hard range the registry does not serve: align to the highest version the seeds name in that group
            g, a, t, v = m.groups()
            best = max([sv for sg, sa, sv, st in deps if sg == g] + [v], key=vkey)
            if all(pins.get((g, a, tt)) == best for tt in ('jar', 'aar')):
                sys.exit(out[-4000:])
            for tt in ('jar', 'aar'): pins[(g, a, tt)] = best
            continue
        if rc != 0:
            sys.exit(out[-4000:])
        # highest version seen for each GA (Gradle semantics); re-collect until stable
        seen = {}
        for line in tree.splitlines():
            for g, a, t, v in re.findall(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+)(?::\w+)?', line):
                if t in ('jar', 'aar', 'pom'): seen.setdefault((g, a), set()).add(v)
            for g, a, v in re.findall(r'version managed from ([\w.\-]+)', line) and [] or []:
                pass
        changed = False
        for line in tree.splitlines():
            m2 = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):\w+ - omitted for conflict with ([\w.\-]+)', line)
            if m2:
                g, a, t, v, w = m2.groups()
                best = max(v, w, key=vkey)
                key = (g, a, t)
                if not re.match(r'^\d', v) or not re.match(r'^\d', w): continue
                cur = max([pv for (pg, pa, pt), pv in pins.items() if (pg, pa) == (g, a)] or ['0'], key=vkey)
                if best != w and vkey(best) > vkey(cur):
                    for tt in ('jar', 'aar'): pins[(g, a, tt)] = best
                    changed = True
        for line in tree.splitlines():
            m3 = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):(\d[\w.\-]*):\w+.*version managed from (\d[\w.\-]*)', line)
            if m3:
                g, a, t, v, w = m3.groups()
                if vkey(w) > vkey(v):
                    for tt in ('jar', 'aar'): pins[(g, a, tt)] = w
                    changed = True
        if not changed:
            # Gradle-published POMs carry version constraints in <dependencyManagement> (group alignment,
            # e.g. lifecycle-runtime-android 2.9.4 -> lifecycle-runtime 2.9.4); Maven ignores them; apply them.
            cur = nodes(tree)
            for (g, a), (v, s) in list(cur.items()):
                f = os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
                try: r = ET.parse(f).getroot()
                except Exception: continue
                dm = r.find(NS + 'dependencyManagement')
                if dm is None: continue
                for d in dm.iter(NS + 'dependency'):
                    cg, ca, cv = (d.findtext(NS + x) for x in ('groupId', 'artifactId', 'version'))
                    if not cv or (cg, ca) not in cur: continue
                    cv = cv.strip('[]()').split(',')[0]
                    if re.match(r'^\d', cv) and vkey(cv) > vkey(cur[(cg, ca)][0]) and not missing(cg, ca, cv):
                        for tt in ('jar', 'aar'): pins[(cg, ca, tt)] = cv
                        cur[(cg, ca)] = (cv, 'compile'); changed = True
        if not changed:
            return tree, pins
    sys.exit('did not converge')

def nodes(tree):
    # Gradle semantics: one node per groupId:artifactId (whatever type a POM named), highest version seen
    res = {}
    for line in tree.splitlines()[1:]:
        for g, a, t, v, s in re.findall(r'([\w.\-]+):([\w.\-]+):(\w+):(\d[\w.\-]*):(compile|runtime|provided|test|system)', line):
            if (g, a) not in res or vkey(v) > vkey(res[(g, a)][0]): res[(g, a)] = (v, s)
    return res

# no jar is served for kotlin-stdlib-common 2.x (klib only); the app names kotlin-stdlib itself
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common')}

def block(items, scope):
    out = []
    for (g, a), (v, s) in sorted(items.items()):
        pk = packaging(g, a, v) or 'aar'
        if pk == 'pom' or (g, a) in SKIP: continue
        t = 'aar' if pk == 'aar' else 'jar'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{t}</type>' if t != 'jar' else '') + (f'<scope>{scope}</scope>' if scope else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    return '\n'.join(out) + '\n'

def write(pom, name, text):
    p = open(pom).read()
    p = re.sub(r'(<!-- BEGIN LOCK ' + name + r'[^>]*-->\n).*?(\s*<!-- END LOCK ' + name + ' -->)', lambda m: m.group(1) + text + '    ' + m.group(2).lstrip('\n '), p, flags=re.S)
    open(pom, 'w').write(p)

main_seeds = seeds(os.path.join(ROOT, 'tools', 'aars.txt'), False)
test_seeds = seeds(os.path.join(ROOT, 'tools', 'aars.txt'), True)
tree_all, pins = resolve(main_seeds + test_seeds)
# main closure computed with the joint pins, so versions agree with the test closure
rc, out, tree_main = collect(main_seeds, pins)
if rc != 0: sys.exit(out[-3000:])
all_n, main_n = nodes(tree_all), nodes(tree_main)
# a version named in aars.txt is kept (e.g. dagger 2.57.2 to match its processors); '!g:a' lines leave an artifact out
forced, dropped = {}, set()
for line in open(os.path.join(ROOT, 'tools', 'aars.txt')):
    q = line.split('#')[0].strip()
    if q.startswith('!'): dropped.add(tuple(q[1:].split(':')[:2]))
    elif q: forced[tuple(q.split(':')[:2])] = q.split(':')[2]
all_n = {k: (forced.get(k, v[0]), v[1]) for k, v in all_n.items() if k not in dropped and (k[0], '*') not in dropped}
main_n = {k: (all_n[k][0], 'compile') for k in main_n if k in all_n}
# ':direct' seeds: POMs Maven cannot read (an imported BOM the registry lacks): pom.xml copies them by hand (copy-direct-aars)
for line in open(os.path.join(ROOT, 'tools', 'aars.txt')):
    q = line.split('#')[0].strip().split(':')
    if len(q) > 4 and q[4] == 'direct': main_n.pop((q[0], q[1]), None)
test_n = {k: v for k, v in all_n.items() if k not in main_n}
write(os.path.join(ROOT, 'tools', 'android-libs', 'pom.xml'), 'main', block(main_n, None))
write(os.path.join(ROOT, 'tools', 'android-libs', 'pom.xml'), 'test', block(test_n, 'test'))
print(f'pins: {len(pins)}; main: {len(main_n)} artifacts; test-only: {len(test_n)} artifacts')
for k, v in sorted(pins.items()): print('  pin', ':'.join(k), v)
